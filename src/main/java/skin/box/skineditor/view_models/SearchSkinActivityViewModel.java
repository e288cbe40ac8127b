/*
 * Filters the locally saved skin catalogue by a typed query and publishes the result as a
 * ready-built SkinsAdapter through LiveData, so the screen only has to attach it. The catalogue is
 * read once in the constructor. Each query then builds a fresh filtered, sorted list, with ad
 * placeholders inserted for non-premium users. Opening a skin from the adapter comes back through
 * this class as its listener, which calls clickToShowInter and then posts the chosen id.
 */
package skin.box.skineditor.view_models;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import skin.box.API.ModelAd;
import skin.box.API.Response.Category;
import skin.box.API.Response.Content;
import skin.box.API.Response.Skins;
import skin.box.Adapters.SelectableAdapter;
import skin.box.Adapters.SkinsAdapter;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.view_models.DownloadSkinActivityViewModel;

public class SearchSkinActivityViewModel extends DownloadSkinActivityViewModel implements SkinsAdapter.SkinsAdapterListener, SelectableAdapter.SelectableAdapterListener {
    /**
     * Indexes at which ad placeholders were inserted; addNativeAds appends to it on every search.
     */
    private final ArrayList<Integer> adPositionList = new ArrayList<>();
    private final MutableLiveData<SkinsAdapter> skinsAdapterSearchLD = new MutableLiveData<>();
    private final MutableLiveData<String> skinIdLD = new MutableLiveData<>();

    /**
     * Copy of the saved contents; it stays null when nothing is saved, and then
     * fillSearchSkinsAdapter posts nothing at all.
     */
    private List<Object> skinsList;
    private SkinsAdapter skinsAdapterSearch;
    /**
     * Nothing in this class adds to it, so each adapter gets an empty category list.
     */
    private List<Category> categoryList = new ArrayList<>();

    public SearchSkinActivityViewModel(Application application) {
        super(application);
        Skins skins = SharedPreferencesUtils.getInstance(getApplication().getApplicationContext()).getSkins();
        if (skins != null)
            skinsList = new ArrayList<>(skins.getContents());
    }

    public LiveData<SkinsAdapter> getSkinsAdapterSearchLD() {
        return skinsAdapterSearchLD;
    }

    public LiveData<String> getSkinIdLD() {
        return skinIdLD;
    }

    public void fillSearchSkinsAdapter(CharSequence charSequence){
        List<Object> foundSkins = new ArrayList<>();
        // A blank or whitespace-only query posts null so observers drop old results, since an
        // empty substring would otherwise match every skin.
        if (charSequence.toString().trim().equals("")){
            skinsAdapterSearchLD.postValue(null);
            return;
        }

        if (skinsList != null){
            for (int i = 0; i < skinsList.size(); i++) {
                // Only Content entries are searched, by a case-insensitive substring test on the
                // English name, then the Russian and German names when present; the branches
                // exclude each other, so a skin is added at most once.
                if (skinsList.get(i) instanceof Content){
                    Content content = ((Content) skinsList.get(i));
                    if (content.getNames().getEn().toLowerCase().contains(charSequence
                            .toString().toLowerCase())){
                        foundSkins.add(content);
                    } else if (content.getNames().getRu() != null &&
                            content.getNames().getRu().toLowerCase().contains(charSequence
                                    .toString().toLowerCase())){
                        foundSkins.add(content);
                    } else if (content.getNames().getDe() != null &&
                            content.getNames().getDe().toLowerCase().contains(charSequence
                                    .toString().toLowerCase())){
                        foundSkins.add(content);
                    }
                }
            }
            Content.sortList(foundSkins);

            if(!isPremium()){
                addNativeAds(foundSkins);
            }
            skinsAdapterSearch = new SkinsAdapter(
                    getApplication(),
                    foundSkins,
                    this,
                    categoryList,
                    this,
                    this,
                    false);
            skinsAdapterSearchLD.postValue(skinsAdapterSearch);
        }
    }

    /**
     * Inserts a ModelAd at index 8 and then every 9 slots, re-reading the size after each
     * insertion. With 20 skins, ads go in at 8 (size 21) and 17 (size 22), then 26 exceeds the
     * size and the loop stops; with fewer than 8 skins no ad is added.
     */
    private void addNativeAds(List<Object> foundSkins) {
        for (int i = 8; i <= foundSkins.size(); i+=9) {
            foundSkins.add(i, new ModelAd());
            adPositionList.add(i);
        }
    }

    @Override
    public void hasSelectedItems(boolean hasSelectedItems) {

    }

    @Override
    public int maxSelectedItems() {
        return 0;
    }

    @Override
    public void inTheSet(int selectedItemCount) {

    }

    @Override
    public void editSkinPosition(String skin_id) {

    }

    /**
     * Calls the inherited clickToShowInter, then posts the skin id for the observer to open.
     */
    @Override
    public void setOpenSkinPosition(String skin_id) {
        clickToShowInter();
        skinIdLD.postValue(skin_id);
    }

    @Override
    public String getCurrentCategoryId() {
        return null;
    }
}

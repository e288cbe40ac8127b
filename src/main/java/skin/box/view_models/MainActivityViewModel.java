/*
 * Drives the main skin browser by building category and skin list adapters, publishing them
 * through LiveData, and handling multi-selection, batch download and several dialogs. The
 * constructor enqueues the category request, and its callback always ends by selecting "allSkins".
 * Selecting a category goes through select, which filters the shared skinsList into a fresh list.
 * fillSkinsAdapter then sorts that list, inserts ad rows and posts a new SkinsAdapter. Search
 * builds a second adapter from the same skinsList, and selections from both adapters are merged by
 * id before downloadSelectedItems fetches each skin and opens the download dialog.
 */
package skin.box.view_models;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.ModelAd;
import skin.box.API.Response.Category;
import skin.box.API.Response.Content;
import skin.box.API.Response.GetCategories;
import skin.box.API.Response.GetSkin;
import skin.box.API.Response.NamesSkins;
import skin.box.API.Response.Skins;
import skin.box.Adapters.CategoriesAdapter;
import skin.box.Adapters.SelectableAdapter;
import skin.box.Adapters.SkinsAdapter;
import skin.box.DownloadSkinActivity;
import skin.box.R;
import skin.box.Room.NewSkinDB;
import skin.box.Room.Like;
import skin.box.Room.NewSkin;
import skin.box.Room.repo.LikesRepo;
import skin.box.ShowSkinActivity;
import skin.box.Utils.DateUtils;
import skin.box.Utils.SelectCategoryInterface;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.ui.SkinEditorActivity;

public class MainActivityViewModel extends DownloadSkinActivityViewModel
        implements SkinsAdapter.SkinsAdapterListener, SelectCategoryInterface,
        DownloadSkinActivity.DialogChooseSkinsOptionsListener,
        SelectableAdapter.SelectableAdapterListener {

    /**
     * Every index at which addNativeAds inserted a ModelAd row is appended here, across all lists
     * built by this view model.
     */
    private final ArrayList<Integer> adPositionList = new ArrayList<>();

    private final MutableLiveData<CategoriesAdapter> categoriesAdapterLD = new MutableLiveData<>();
    private final MutableLiveData<SkinsAdapter> skinsAdapterLD = new MutableLiveData<>();
    private final MutableLiveData<SkinsAdapter> skinsAdapterSearchLD = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasSelectedItemsLD = new MutableLiveData<>();

    private final MutableLiveData<String> skinsSetInfoLD = new MutableLiveData<>();
    private final MutableLiveData<String> fragmentTypeLD = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showProLD = new MutableLiveData<>();
    private CategoriesAdapter categoriesAdapter;
    private SkinsAdapter skinsAdapter;
    private SkinsAdapter skinsAdapterSearch;
    private final LikesRepo likesRepo;
    //SkinsList
    private List<Object> skinsList;
    boolean isSearch = false;
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Updated by select on each category change and returned through getCurrentCategoryId; it
     * starts at "allSkins" because the category callback selects that id first.
     */
    private String currentCategoryId = "allSkins";
    private List<NewSkin> newSkinList;

    public MainActivityViewModel(@NonNull Application application) {
        super(application);

        // Adds the local "allSkins" entry and enqueues the network request; the list is only
        // loaded later, from the request's callback.
        getCategories();

        final NewSkinDB newSkinDB = NewSkinDB.getInstance(getApplication());

        // Read synchronously here; select uses this list for the "new" category to decide which
        // cached skins to show.
        newSkinList = newSkinDB.newSkinDAO().getAllNewSkins();

        // Observers get null until the first category selection builds a real adapter.
        skinsAdapterLD.postValue(null);

        likesRepo = new LikesRepo(application);
    }

    @Override
    public String getCurrentCategoryId() {
        return currentCategoryId;
    }

    @Override
    public void editSkinPosition(String skinId) {
        // Only premium users reach the editor; others trigger showProLD so the observing screen
        // can offer the upgrade instead.
        if (isPremium()) {
            clickToShowInter();

            Intent intent = new Intent(getApplication(), SkinEditorActivity.class);

            // NEW_TASK is required because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("skin_id", skinId);
            getApplication().startActivity(intent);
        } else {
            showProLD.postValue(true);
        }
    }

    @Override
    public void setOpenSkinPosition(String id) {
        clickToShowInter();

        Intent intent = new Intent(getApplication(), ShowSkinActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("skin_id", id);
        getApplication().startActivity(intent);
    }

    public LiveData<CategoriesAdapter> getCategoriesAdapterLD() {
        return categoriesAdapterLD;
    }

    public LiveData<SkinsAdapter> getSkinsAdapterLD() {
        return skinsAdapterLD;
    }

    public LiveData<SkinsAdapter> getSkinsAdapterSearchLD() {
        return skinsAdapterSearchLD;
    }

    public LiveData<Boolean> getHasSelectedItemsLD() {
        return hasSelectedItemsLD;
    }

    public LiveData<String> getSkinsSetInfoLD() {
        return skinsSetInfoLD;
    }

    public LiveData<Boolean> getShowProLD() {
        return showProLD;
    }

    /**
     * Turns selected adapter positions into skin ids. Positions holding non-Content rows, such as
     * ads, are skipped; for example, selections at 0, 8 and 9 with an ad at 8 yield two ids. An
     * adapter with no selection returns an empty list.
     */
    public List<String> getSelectedIdsFromAdapter(SkinsAdapter adapter) {
        final List<Integer> selectedItems = adapter.getSelectedItems();

        if (selectedItems == null || selectedItems.isEmpty())
            return Collections.emptyList();

        final List<String> list = new ArrayList<>();

        final ArrayList<Object> states = adapter.getStates();
        for (Integer integer : selectedItems) {
            final Object state = states.get(integer);

            if (state instanceof Content) {
                list.add(((Content) state).getId());
            }
        }

        return list;
    }

    public LiveData<String> getFragmentTypeLD() {
        return fragmentTypeLD;
    }

    public void setFragmentType(String type) {
        fragmentTypeLD.postValue(type);
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Returns the skins whose English-named .mcpack file is missing from mctDir; for a skin named
     * "Steve" it checks for "Steve.mcpack". Skins already present are left out, and the input
     * order is kept.
     */
    public List<GetSkin> validateDownloadSelectedItems(File mctDir, ArrayList<GetSkin> newSkinArrayList) {

        List<GetSkin> notExist = new ArrayList<>();

        for (GetSkin getSkin : newSkinArrayList) {
            String name = getSkin.getContent().getNames().getEn();
            File file = new File(mctDir, name + ".mcpack");

            if (!file.exists()) {
                notExist.add(getSkin);
            }
        }

        return notExist;
    }

    public void downloadSelectedItems(Activity activity) {
        // The subscription below sets no scheduler, so results and errors are posted to the main
        // looper before any dialog or toast is touched.
        final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

        if (packageDownloadIsAllowed()) {
            // One observable per selected id; zip waits for all of them and emits a single list in
            // the same order as the ids, or reports the first error as a toast.
            final List<Observable<GetSkin>> list = new ArrayList<>();
            final List<String> selectedItems = getSelectedItems();
            for (String id : selectedItems) {
                list.add(AppConfig.getRetrofit().create(ApiConfig.class).getSkinObservable(id));
            }

            Observable.zip(list, objects -> {
                        final ArrayList<GetSkin> skinList = new ArrayList<>();

                        for (Object object : objects) {
                            skinList.add(((GetSkin) object));
                        }

                        return skinList;
                    })
                    .subscribe(skinList -> mainHandler.post(() -> getManyFileDialogDownload(activity, "", skinList, this::clearAll).show()),
                            apiError -> mainHandler.post(() -> Toast.makeText(getApplication(), apiError.getLocalizedMessage(), Toast.LENGTH_SHORT).show()));
        } else {
            Toast.makeText(getApplication(), getApplication().getApplicationContext().getString(R.string.packages_downloaded_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the base class's download dialog so that both choices act on the same skin list and
     * listener: the gallery button calls downloadToGallery and the Minecraft button calls
     * downloadAndExportToMinecraft.
     */
    public AlertDialog getManyFileDialogDownload(Activity activity,
                                                 String message,
                                                 List<GetSkin> skin,
                                                 DownloadSkinActivity.FileDownloadListener listener) {
        DownloadSkinActivity.DialogDownloadListener dialogDownloadListener = new DownloadSkinActivity.DialogDownloadListener() {
            @Override
            public void saveToGallery() {
                downloadToGallery(activity, skin, listener);
            }

            @Override
            public void saveToMinecraft() {
                downloadAndExportToMinecraft(activity, skin, listener);
            }
        };

        return getDialogDownload(activity, message, true, dialogDownloadListener);
    }

    /**
     * Builds the age prompt: the seek bar starts at 10 and the label mirrors every change.
     * Confirming stores the last value through setSelectAge and closes the dialog; nothing is
     * stored if the dialog is closed another way.
     */
    public AlertDialog getSelectAgeDialog(Activity activity) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_age, viewGroup, false);

        mBuilder.setView(dialogView);
        AlertDialog alertDialog = mBuilder.create();

        CheckBox cb_agree = dialogView.findViewById(R.id.cb_agree);
        RelativeLayout cv_confirm = dialogView.findViewById(R.id.cv_confirm);
        TextView tv_age = dialogView.findViewById(R.id.tv_age);
        TextView tv_pp = dialogView.findViewById(R.id.tv_pp);

        cb_agree.setVisibility(View.VISIBLE);

        SeekBar seekBar = dialogView.findViewById(R.id.seekBar);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A one-element array acts as a mutable holder, because the lambdas and listener below can
        // only capture effectively final locals.
        final int[] progress = {10};

        tv_age.setText(String.valueOf(progress[0]));

        seekBar.setProgress(10);

        // The privacy link opens in an external viewer; if no app can handle it,
        // ActivityNotFoundException is swallowed and the tap does nothing.
        tv_pp.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse("https://privacy.example/mcpe/Privacy-Policy-of-Maps-for-Minecraft-PE-MCPE-Box.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }

        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress_r, boolean fromUser) {
                // Reads the bar's current progress rather than the callback argument; both
                // describe the same position.
                progress[0] = seekBar.getProgress();
                tv_age.setText(String.valueOf(progress[0]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        cv_confirm.setOnClickListener(view -> {
            getPrefsUtils().setSelectAge(progress[0]);
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Yes finishes the calling activity, and No only dismisses, leaving the app open.
     */
    public AlertDialog getExitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        RelativeLayout rl_yes = dialogView.findViewById(R.id.rl_yes);
        RelativeLayout rl_no = dialogView.findViewById(R.id.rl_no);
        TextView tv_pp = dialogView.findViewById(R.id.tv_pp);

        rl_yes.setOnClickListener(view -> {
            activity.finish();
        });

        rl_no.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;
    }




    //Download
    private boolean packageDownloadIsAllowed() {
        SharedPreferencesUtils utils = SharedPreferencesUtils.getInstance(getApplication());

        utils.synchronizedSharedPreferences();

        // A null date means no event has been recorded yet, so the download is allowed (the
        // download itself records it). Only six or more events dated today block it; a stored
        // date from another day always allows.
        if (utils.getPackageDownloadEventDate() == null) {
            return true;
        } else if (utils.getPackageDownloadEventDate().equals(DateUtils.getThisDate()) &&
                utils.getPackageDownloadEventCounter() >= 6) {
            return false;
        }

        return true;
    }

    @Override
    public void fillRandomSkins() {
        // Random filling only tops up the free slots: with 24 allowed and 10 selected it picks 14,
        // and with 30 selected the negative result is clamped to 0.
        int remainingItems = maxSelectedItems() - getSelectedCount();

        if (remainingItems < 0)
            remainingItems = 0;

        // The main adapter takes precedence, and the search adapter is only used when no main
        // adapter exists, matching getSelectedCount.
        if (skinsAdapter != null) {
            skinsAdapter.selectRandomSkins(remainingItems);
        } else if (skinsAdapterSearch != null) {
            skinsAdapterSearch.selectRandomSkins(remainingItems);
        }
    }

    @Override
    public void fillTopSkins() {
        if (skinsAdapter != null) {
            // Unlike fillRandomSkins, this passes the full limit rather than the remaining slots.
            skinsAdapter.selectTopSkins(maxSelectedItems());
        } else if (skinsAdapterSearch != null) {
            skinsAdapterSearch.selectTopSkins(maxSelectedItems());
        }
    }

    @Override
    public void clearAll() {
        // Both adapters are cleared, since selections can live in either and getSelectedItems
        // merges them.
        if (skinsAdapter != null) {
            skinsAdapter.clearSelection();
        }

        if (skinsAdapterSearch != null) {
            skinsAdapterSearch.clearSelection();
        }
    }

    /**
     * Highlights the id in the category bar when it exists, then reloads the skin list for that id
     * through select.
     */
    public void setSelectedCategoryId(String id) {
        if (categoriesAdapter != null)
            categoriesAdapter.setSelectedCategoryId(id);

        select(id);
    }

    //Skin Creator
    public void goToSkinEditor(Activity activity) {
        // Started from an activity context, so no NEW_TASK flag is needed here.
        Intent intent = new Intent(activity, SkinEditorActivity.class);
        activity.startActivity(intent);
    }

    //Categories
    public void getCategories() {
        // "allSkins" is added before the request so it heads the list, and server categories are
        // appended after it.
        categoryList.add(new Category("allSkins",
                new NamesSkins(getApplication().getApplicationContext().getString(R.string.all_maps))));

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);

        Call<GetCategories> categoriesCall = api.getCategories();
        categoriesCall.enqueue(new Callback<GetCategories>() {
            @Override
            public void onResponse(@NonNull Call<GetCategories> call, @NonNull Response<GetCategories> response) {
                // The categories adapter is only created when a body arrives; otherwise
                // categoriesAdapterLD keeps no value.
                if (response.body() != null) {
                    categoryList.addAll(response.body().getCategories());
                    categoriesAdapter = new CategoriesAdapter(getApplication(), categoryList, MainActivityViewModel.this);
                    categoriesAdapterLD.postValue(categoriesAdapter);
                }
                // "allSkins" is selected even when the body is null, so cached skins still appear
                // without a category bar. A failed request does the same.
                setSelectedCategoryId("allSkins");
            }

            @Override
            public void onFailure(@NonNull Call<GetCategories> call, @NonNull Throwable t) {
                Log.d("GetCategories", String.valueOf(t.getMessage()));
                setSelectedCategoryId("allSkins");
            }
        });
    }

    /**
     * Builds a new adapter on every call and posts it. The given list itself is sorted and has ads
     * inserted, so callers that pass skinsList change skinsList too.
     */
    public void fillSkinsAdapter(ArrayList<Object> list, boolean needSort) {
        if (needSort) {
            Content.sortList(list);
        }

        if (!isPremium()) {
            addNativeAds(list);
        }

        skinsAdapter = new SkinsAdapter(getApplication(), list, this, categoryList, this, this, true);
        skinsAdapterLD.postValue(skinsAdapter);
    }

    public void fillSearchSkinsAdapter(CharSequence s) {
        ArrayList<Object> list = new ArrayList<>();

        // A blank or whitespace-only query posts null so observers can drop the search results.
        if (s.toString().trim().equals("")) {
            skinsAdapterSearchLD.postValue(null);
        } else {
            if (skinsList != null) {

                for (int i = 0; i < skinsList.size(); i++) {
                    Object object = skinsList.get(i);
                    if (object instanceof Content) {
                        Content content = (Content) object;
                        // Case-insensitive substring match on the English name, then on the
                        // Russian and German names when present; the else-if chain adds each skin
                        // at most once.
                        if (content.getNames().getEn().toLowerCase().contains(s.toString().toLowerCase())) {
                            list.add(content);
                        } else if (content.getNames().getRu() != null && content.getNames().getRu().toLowerCase().contains(s.toString().toLowerCase())) {
                            list.add(content);
                        } else if (content.getNames().getDe() != null && content.getNames().getDe().toLowerCase().contains(s.toString().toLowerCase())) {
                            list.add(content);
                        }
                    }
                }

                Content.sortList(list);

                if (!isPremium()) {
                    addNativeAds(list);
                }

                // Nothing is posted when skinsList is still null, so the previous search adapter
                // stays in place.
                skinsAdapterSearch = new SkinsAdapter(getApplication(), list, this, categoryList, this, this,true);
                skinsAdapterSearchLD.postValue(skinsAdapterSearch);
            }
        }


    }

    private void addNativeAds(List<Object> list) {
        // Puts an ad after every eight skins, checking against the growing size. For a list of 20
        // an ad goes to index 8 (size 21), then index 17 (size 22), and index 26 stops the loop. A
        // list of exactly 8 gets one ad at the end, and a list of 7 gets none.
        for (int i = 8; i <= list.size(); i = i + 9) {
            list.add(i, new ModelAd());
            adPositionList.add(i);
        }
    }

    @Override
    public void select(String category) {
        // Recorded before filtering, so getCurrentCategoryId reflects the request even when no
        // list is built.
        currentCategoryId = category;

        switch (category) {
            case "allSkins":
                // When no skins are cached, nothing is posted and skinsList keeps its previous
                // value.
                Skins skins = SharedPreferencesUtils.getInstance(getApplication().getApplicationContext()).getSkins();
                if (skins != null) {
                    skinsList = new ArrayList<>(skins.getContents());
                    // skinsList itself is handed over, so sorting and ad insertion change it;
                    // every other case therefore filters with instanceof Content to skip ad rows.
                    fillSkinsAdapter((ArrayList<Object>) skinsList, true);
                }
                break;
            case "new": {
                ArrayList<Object> newSkins = new ArrayList<>();
                // An empty list stands in when nothing is cached yet, so the loops below simply
                // produce an empty adapter.
                if (skinsList == null)
                    skinsList = Collections.emptyList();
                // Results follow the order of newSkinList, and the inner break keeps only the
                // first matching skin for each entry before fillSkinsAdapter sorts them.
                for (int i = 0; i < newSkinList.size(); i++) {
                    for (int j = 0; j < skinsList.size(); j++) {
                        Object object = skinsList.get(j);
                        if (object instanceof Content) {
                            Content content = (Content) object;
                            if (content.getId().equals(newSkinList.get(i).getSkinId())) {
                                newSkins.add(content);
                                break;
                            }
                        }
                    }
                }

                fillSkinsAdapter(newSkins, true);
                break;
            }
            case "favorite": {
                ArrayList<Object> likeSkins = new ArrayList<>();
                if (skinsList == null)
                    skinsList = Collections.emptyList();
                // Same matching as "new", but driven by the base class's like list and each like's
                // map id.
                for (int i = 0; i < getLikeList().size(); i++) {
                    for (int j = 0; j < skinsList.size(); j++) {
                        Object object = skinsList.get(j);
                        if (object instanceof Content) {
                            Content content = (Content) object;
                            if (content.getId().equals(getLikeList().get(i).getMapId())) {
                                likeSkins.add(content);
                                break;
                            }
                        }
                    }
                }

                fillSkinsAdapter(likeSkins, true);
                break;
            }
            case "top100":
                ArrayList<Object> top100 = new ArrayList<>();
                if (skinsList == null)
                    skinsList = Collections.emptyList();

                // Takes the first 100 Content rows in skinsList order, which is already sorted
                // when "allSkins" built it, then sorts the result again.
                for (int j = 0; j < skinsList.size(); j++) {
                    Object object = skinsList.get(j);

                    if (object instanceof Content) {
                        top100.add(object);
                    }

                    if (top100.size() == 100) {
                        break;
                    }
                }

                fillSkinsAdapter(top100, true);
                break;
            default:
                ArrayList<Object> contents = new ArrayList<>();
                if (skinsList == null)
                    skinsList = Collections.emptyList();

                for (int j = 0; j < skinsList.size(); j++) {
                    Object object = skinsList.get(j);

                    if (object instanceof Content) {
                        Content content = (Content) object;

                        // Any other id is treated as a server category and matched exactly against
                        // each skin's category field.
                        if (content.getCategory().equals(category)) {
                            contents.add(content);
                        }
                    }
                }

                fillSkinsAdapter(contents, true);
                break;
        }

        // Runs after every selection, including the automatic "allSkins" one made by the category
        // callback.
        clickToShowInter();
    }

    private List<String> getSelectedItems() {
        // A set removes ids that are selected in both adapters; the returned order is not defined.
        Set<String> items = new HashSet<>();

        if (skinsAdapter != null) {
            items.addAll(getSelectedIdsFromAdapter(skinsAdapter));
        }

        if (skinsAdapterSearch != null) {
            items.addAll(getSelectedIdsFromAdapter(skinsAdapterSearch));
        }

        return new ArrayList<>(items);
    }

    private int getSelectedCount() {
        if (skinsAdapter != null) {
            return skinsAdapter.getSelectedItemCount();
        } else if (skinsAdapterSearch != null) {
            return skinsAdapterSearch.getSelectedItemCount();
        }

        return 0;
    }

    public void updateList(List<Like> likes) {
        // Likes are only pushed when the main adapter exists; the search adapter alone is not
        // updated.
        if (skinsAdapter != null && likes != null) {
            // Each list that exists gets the likes, so a like given in search shows on the main
            // list too.
            if (skinsAdapterSearch != null) {
                skinsAdapterSearch.setLikeList(likes);
            }
            skinsAdapter.setLikeList(likes);
        }
    }

    @Override
    public void hasSelectedItems(boolean selected) {
        hasSelectedItemsLD.postValue(selected);
    }

    @Override
    public void inTheSet(int count) {
        // Shows the count against the limit, for example "5/24" for a non-premium user with five
        // skins picked.
        skinsSetInfoLD.postValue(count + "/" + maxSelectedItems());
    }

    @Override
    public int maxSelectedItems() {
        // Premium users may select up to 100 skins and others up to 24; the random, top and
        // set-info methods all use this limit.
        if (isPremium()) {
            return 100;
        } else {
            return 24;
        }
    }

    public LiveData<List<Like>> getAllLikesLD() {
        // Delegates to the Room-backed repository, whose LiveData updates as likes change.
        return likesRepo.getAllLikesLD();
    }
}

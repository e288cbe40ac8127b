/*
 * Builds the category strip and the skin grid for a list screen and hands each finished adapter to
 * the view through LiveData. Construction starts an asynchronous category request. Its callback
 * selects the "allSkins" category whether the request succeeds or fails, and that selection loads
 * the stored skin catalogue into skinsList. Every other category filters that cached list, so
 * those categories only have entries after "allSkins" has run once with stored skins. Each
 * selection builds a fresh SkinsAdapter with this object as its listener, and an opened skin is
 * passed on to the view as an id in skinIdLD.
 */
package skin.box.view_models;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Category;
import skin.box.API.Response.Content;
import skin.box.API.Response.GetCategories;
import skin.box.API.Response.NamesSkins;
import skin.box.API.Response.Skins;
import skin.box.Adapters.CategoriesAdapter;
import skin.box.Adapters.SkinsAdapter;
import skin.box.R;
import skin.box.Room.NewSkinDB;
import skin.box.Room.Like;
import skin.box.Room.NewSkin;
import skin.box.Room.repo.LikesRepo;
import skin.box.Utils.SelectCategoryInterface;
import skin.box.Utils.SharedPreferencesUtils;

public class MainListFragmentViewModel extends AndroidViewModel implements SelectCategoryInterface, SkinsAdapter.SkinsAdapterListener {

    /**
     * Emits the category adapter once categories arrive; nothing is posted when the response has
     * no body or the request fails.
     */
    private final MutableLiveData<CategoriesAdapter> categoriesAdapterLD = new MutableLiveData<>();
    private final MutableLiveData<SkinsAdapter> skinsAdapterLD = new MutableLiveData<>();
    private final MutableLiveData<String> skinIdLD = new MutableLiveData<>();
    private final LikesRepo likesRepo;
    private CategoriesAdapter categoriesAdapter;
    private SkinsAdapter skinsAdapter;
    /**
     * Always starts with the local "allSkins" entry, followed by the server categories in response
     * order; the same list is also given to each SkinsAdapter.
     */
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Null until a category is selected. "allSkins" sets it to a copy of the stored catalogue; a
     * filter that runs first sets it to an empty immutable list instead.
     */
    private List<Object> skinsList;
    private String currentCategoryId = "allSkins";
    /**
     * Ids of skins marked as new, read once when the view model is built, so the "new" filter does
     * not see later database changes.
     */
    private List<NewSkin> newSkinList;

    public MainListFragmentViewModel(@NonNull Application application) {
        super(application);
        getCategories();
        newSkinList = NewSkinDB.getInstance(application).newSkinDAO().getAllNewSkins();
        // Observers receive null before the first real adapter, so they must handle a null
        // adapter.
        skinsAdapterLD.postValue(null);
        likesRepo = new LikesRepo(application);
    }

    public LiveData<CategoriesAdapter> getCategoriesAdapterLD() {
        return categoriesAdapterLD;
    }


    public LiveData<SkinsAdapter> getSkinsAdapterLD() {
        return skinsAdapterLD;
    }

    public LiveData<String> getSkinIdLD() {
        return skinIdLD;
    }

    public void getCategories() {
        // The local entry is added before the request so it stays first in the list; each further
        // call to this public method adds another copy.
        Category allSkins = new Category("allSkins", new NamesSkins(getApplication().getApplicationContext().getString(R.string.all_maps)));
        categoryList.add(allSkins);
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        service.getCategories().enqueue(new Callback<GetCategories>() {
            @Override
            public void onResponse(Call<GetCategories> call, Response<GetCategories> response) {
                if (response.body() != null) {
                    categoryList.addAll(response.body().getCategories());
                    // The adapter is given this view model as its SelectCategoryInterface, so
                    // select() below is the method it can call back.
                    categoriesAdapter = new CategoriesAdapter(getApplication(), categoryList, MainListFragmentViewModel.this);
                    categoriesAdapterLD.postValue(categoriesAdapter);
                }
                // Runs even when the body is null, so saved skins still show. A failed request
                // does the same.
                setSelectedCategoryId("allSkins");
            }

            @Override
            public void onFailure(Call<GetCategories> call, Throwable t) {
                Log.d("GetCategories", String.valueOf(t.getMessage()));
                setSelectedCategoryId("allSkins");
            }
        });
    }

    public void setSelectedCategoryId(String categoryId) {
        // The category adapter exists only after a response with a body, so without one the
        // highlight step is skipped but the skin list is still filled.
        if (categoriesAdapter != null) {
            categoriesAdapter.setSelectedCategoryId(categoryId);
        }
        select(categoryId);
    }

    @Override
    public void select(String categoryId) {
        currentCategoryId = categoryId;
        switch (categoryId) {
            case "favorite":
                // Each like adds at most the first matching skin, and likes whose skin is not in
                // skinsList are dropped; fillSkinsAdapter then re-sorts the result.
                List<Object> contentFavoriteList = new ArrayList<>();
                if (skinsList == null) {
                    skinsList = Collections.emptyList();
                }
                for (int i = 0; i < getLikeList().size(); i++) {
                    for (int j = 0; j < skinsList.size(); j++) {
                        if (skinsList.get(j) instanceof Content) {
                            Content content = (Content) skinsList.get(j);
                            if (content.getId().equals(getLikeList().get(i).getMapId())) {
                                contentFavoriteList.add(content);
                                break;
                            }
                        }
                    }
                }
                fillSkinsAdapter((ArrayList<Object>) contentFavoriteList, true);
                break;
            case "allSkins":
                // The only branch that fills skinsList. It copies the stored contents into a new
                // ArrayList, so the list handed to the adapter is not the one returned by
                // getSkins(). With nothing stored, the current adapter stays as it is.
                Skins skins = SharedPreferencesUtils.getInstance(getApplication().getApplicationContext()).getSkins();
                if (skins != null) {
                    skinsList = new ArrayList<>(skins.getContents());
                    fillSkinsAdapter((ArrayList<Object>) skinsList, true);
                }
                break;
            case "top100":
                // Takes the first 100 Content entries in skinsList's current order and then sorts
                // them; with 250 skins, entries 101 to 250 are never examined. Non-Content entries
                // are skipped and do not count toward the 100.
                List<Object> contentTop100List = new ArrayList<>();
                if (skinsList == null) {
                    skinsList = Collections.emptyList();
                }
                for (int i = 0; i < skinsList.size(); i++) {
                    if (skinsList.get(i) instanceof Content) {
                        contentTop100List.add(skinsList.get(i));
                    }

                    if (contentTop100List.size() == 100) {
                        break;
                    }
                }
                fillSkinsAdapter((ArrayList<Object>) contentTop100List, true);
                break;
            case "new":
                // Same matching as favorites, but driven by the new-skin ids loaded in the
                // constructor.
                List<Object> contentNewList = new ArrayList<>();
                if (skinsList == null) {
                    skinsList = Collections.emptyList();
                }
                for (int i = 0; i < newSkinList.size(); i++) {
                    for (int j = 0; j < skinsList.size(); j++) {
                        if (skinsList.get(j) instanceof Content) {
                            Content content = (Content) skinsList.get(j);
                            if (content.getId().equals(newSkinList.get(i).getSkinId())) {
                                contentNewList.add(content);
                                break;
                            }
                        }
                    }
                }
                fillSkinsAdapter((ArrayList<Object>) contentNewList, true);
                break;
            default:
                // Any other id is treated as a server category id and compared with each skin's
                // category; an unknown id gives an empty list and so an empty adapter.
                List<Object> objectList = new ArrayList<>();
                if (skinsList == null) {
                    skinsList = Collections.emptyList();
                }
                for (int i = 0; i < skinsList.size(); i++) {
                    if (skinsList.get(i) instanceof Content) {
                        Content content = (Content) skinsList.get(i);
                        if (content.getCategory().equals(categoryId)) {
                            objectList.add(content);
                        }
                    }
                }
                fillSkinsAdapter((ArrayList<Object>) objectList, true);
                break;
        }
    }

    /**
     * Always builds a new SkinsAdapter instead of updating the old one, and posts it so observers
     * can swap it in. When sort is true, the list goes through Content.sortList first, and every
     * caller here passes true.
     */
    public void fillSkinsAdapter(ArrayList<Object> skinsList, boolean sort) {
        if (sort) {
            Content.sortList(skinsList);
        }
        skinsAdapter = new SkinsAdapter(getApplication(), skinsList, null, categoryList, this, null, false);
        skinsAdapterLD.postValue(skinsAdapter);
    }

    /**
     * Reads from the likes repository on every call, with no caching.
     */
    public List<Like> getLikeList() {
        return likesRepo.getAllLikes();
    }

    @Override
    public String getCurrentCategoryId() {
        return null;
    }

    @Override
    public void setOpenSkinPosition(String skinId) {
        skinIdLD.postValue(skinId);
    }

    @Override
    public void editSkinPosition(String skinId) {
    }

}

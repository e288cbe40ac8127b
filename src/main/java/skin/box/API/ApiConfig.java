/*
 * Retrofit service for the skin catalogue: the category list, the skin list, one skin by id (as a
 * Call or as an RxJava Observable), like and unlike posts, and settings. Every method sends an
 * app-id header, and the GET methods also declare a JSON content type. Fixed paths resolve against
 * the Retrofit base URL, while the two POST methods take their URL from the caller.
 */
package skin.box.API;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import skin.box.API.Response.GetCategories;
import skin.box.API.Response.GetSkin;
import skin.box.API.Response.SetLike;
import skin.box.API.Response.Settings;
import skin.box.API.Response.Skins;

public interface ApiConfig {
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "app-id: YOUR_APP_ID"
    })
    @GET("api/skins/categories")
    Call<GetCategories> getCategories();

    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "app-id: YOUR_APP_ID"
    })
    @GET("api/skins/list")
    Call<Skins> getSkins();

    /**
     * With encoded = true Retrofit inserts skinId into the path as given, without percent-encoding
     * it.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "app-id: YOUR_APP_ID"
    })
    @GET("api/skins/{skin_id}")
    Call<GetSkin> getSkin(@Path(value = "skin_id" , encoded = true) String skinId);

    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "app-id: YOUR_APP_ID"
    })
    @GET("api/skins/{skin_id}")
    Observable<GetSkin> getSkinObservable(@Path(value = "skin_id" , encoded = true) String skinId);

    /**
     * Both like calls POST with no body, so the URL the caller builds alone decides the action.
     */
    @Headers({
            "app-id: YOUR_APP_ID"
    })
    @POST
    Call<SetLike> setLike(@Url String url);

    @Headers({
            "app-id: YOUR_APP_ID"
    })
    @POST
    Call<SetLike> setNoLike(@Url String url);

    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "app-id: YOUR_APP_ID"
    })
    @GET("api/settings")
    Call<Settings>getSettings();
}

/*
 * Retrofit call that fetches a file from any URL as a raw ResponseBody wrapped in an RxJava
 * Observable, sending only the app-id header.
 */
package skin.box.API;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface NewApiConfig {
    @Headers({
            "app-id: YOUR_APP_ID"
    })
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}

/*
 * Loads a single skin by id from the server with Retrofit and reports progress and outcome to the
 * UI as SkinStatus values through LiveData. Each respSkin call first posts a loading state, then
 * one final state from either onResponse or onFailure.
 */
package skin.box.skineditor.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.GetSkin;
import skin.box.R;
import skin.box.skineditor.model.SkinStatus;

public class SkinEditorActivityViewModel extends AndroidViewModel {

    private final MutableLiveData<SkinStatus> statusMutableLiveData = new MutableLiveData<>();
    public LiveData<SkinStatus> getStatusLiveData() { return statusMutableLiveData; }

    public SkinEditorActivityViewModel(Application application) {
        super(application);
    }

    public void respSkin(String id) {
        statusMutableLiveData.postValue(new SkinStatus.Builder()
                .setLoading(true)
                .build());
        // A new service proxy is built on every call; enqueue runs the request asynchronously, and
        // postValue lets results be published from any thread.
        ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<GetSkin> getSkinCall = apiInterface.getSkin(id);
        getSkinCall.enqueue(new Callback<GetSkin>() {
            // The error message is filled in even for successful replies, so observers must check
            // the error flag before showing it.
            @Override
            public void onResponse(Call<GetSkin> call, Response<GetSkin> response) {
                // Retrofit also calls onResponse for non-2xx replies. The body is then null, and
                // the reply is reported as an error with its status code.
                statusMutableLiveData.postValue(new SkinStatus.Builder()
                        .setLoading(false)
                        .setSkin(response.body())
                        .setError(!response.isSuccessful())
                        .setErrorMessage(getApplication().getString(R.string.errError) + " " + response.code())
                        .build());
            }

            @Override
            public void onFailure(Call<GetSkin> call, Throwable t) {
                // Any failure without an HTTP reply, such as no network or a timeout, gets the
                // same fixed message and no skin.
                statusMutableLiveData.postValue(new SkinStatus.Builder()
                        .setLoading(false)
                        .setError(true)
                        .setErrorMessage("No internet connection")
                        .build());
            }
        });
    }


}

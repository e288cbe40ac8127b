/*
 * Passes a boolean close flag and a skin id between parts of the skin editor screen through
 * LiveData; both are set with postValue, so any thread may set them.
 */
package skin.box.view_models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class SkinEditorActivityViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> createNewSkinFromListClose = new MutableLiveData<>();
    private MutableLiveData<String> skinIdLD = new MutableLiveData<>();

    public SkinEditorActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getCreateNewSkinFromListClose() {
        return createNewSkinFromListClose;
    }

    public LiveData<String> getSkinIdLD() {
        return skinIdLD;
    }

    public void setCreateNewSkinFromListClose(boolean create) {
        // If several values are posted before the main thread runs, observers receive only the
        // last one.
        createNewSkinFromListClose.postValue(create);
    }

    public void setSkinIdLD(String skinId) {
        skinIdLD.postValue(skinId);
    }
}

/*
 * Screen activity that builds its view model through ViewModelProvider in onCreate and returns it
 * from getViewModel, overriding the parent's accessor. It also declares four callback interfaces:
 * one for choosing skin options, one for choosing a download target, and two for reporting file
 * download and delete.
 */
package skin.box;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import skin.box.view_models.DownloadSkinActivityViewModel;

public class DownloadSkinActivity extends ShowInterActivity {

    private DownloadSkinActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(DownloadSkinActivityViewModel.class);
    }

    /**
     * This returns null if called before onCreate has run, because the field is only assigned
     * there.
     */
    @Override
    public DownloadSkinActivityViewModel getViewModel() {
        return viewModel;
    }

    public interface DialogChooseSkinsOptionsListener {
        void clearAll();
        void fillRandomSkins();
        void fillTopSkins();
    }
    public interface DialogDownloadListener {
        void saveToMinecraft();
        void saveToGallery();
    }
    public interface FileDownloadListener {
        void fileDownloaded();
    }

    public interface FileDeleteListener {
        void fileDeleted();
        boolean isImageFile();
    }
}

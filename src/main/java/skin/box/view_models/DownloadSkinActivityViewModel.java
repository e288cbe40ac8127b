/*
 * Builds the dialogs of the skin download screen and carries out what they start: downloading one
 * or many skins, saving them to the gallery or packing them for Minecraft, deleting stored skins,
 * and sending the user to the store when the game is missing. A dialog click calls a listener,
 * which calls downloadToGallery or downloadAndExportToMinecraft. These check storage permissions
 * and either run downloadSkinFile or post true to requestPermissions for an observer to act on.
 * Likes go to the server and to the local Room table through likesRepo. Almost every click handler
 * first calls clickToShowInter from the parent view model.
 */
package skin.box.view_models;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.NewApiConfig;
import skin.box.API.Response.GetSkin;
import skin.box.API.Response.SetLike;
import skin.box.DownloadSkinActivity;
import skin.box.R;
import skin.box.Room.Like;
import skin.box.Room.repo.LikesRepo;
import skin.box.Utils.FileUtils;
import skin.box.Utils.LikeLogic;
import skin.box.Utils.MCPackUtils;
import skin.box.Utils.PermissionHelper;
import skin.box.Utils.SharedPreferencesUtils;

public class DownloadSkinActivityViewModel extends ShowInterActivityViewModel implements LikeLogic {
    public static final int PERMISSION_REQUEST_CODE = 104;
    /**
     * Package id of the game, put into both the market link and the web link built in
     * getNoGameDialog.
     */
    public static final String MINECRAFT_PACKAGE_NAME = "com.mojang.minecraftpe";
    /**
     * Permissions checked below API 33. From API 33 on, storagePermissions33 holds the only
     * permission required.
     */
    private final String[] storgePermissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    private final String[] storagePermissions33 = new String[]{READ_MEDIA_IMAGES,};

    /**
     * Only ever set to true here, and with postValue, so it can be called from any thread. The
     * download that found permissions missing is not retried by this class.
     */
    private MutableLiveData<Boolean> requestPermissions = new MutableLiveData<>();
    /**
     * Resolved once, when the view model is built, to the shared public Pictures directory, and
     * then handed out unchanged by getImagePath.
     */
    private File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    private final LikesRepo likesRepo;


    public DownloadSkinActivityViewModel(Application application) {
        super(application);
        likesRepo = new LikesRepo(application);
    }

    public String[] getPermissions() {
        // For example, on a device at API 33 this returns the one-element array holding
        // READ_MEDIA_IMAGES. On API 32 it returns both legacy storage permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storagePermissions33 : storgePermissions;
    }

    public LiveData<Boolean> getRequestPermissions() {
        return requestPermissions;
    }

    public File getCustomSkinsFolder() {
        return FileUtils.getCustomSkinsFolder(getApplication());
    }

    public File getImagePath() {
        return imagePath;
    }

    /**
     * Wraps the single skin in a one-element list, so that both choices go through the same batch
     * download path as packages. The gallery row stays visible for single files.
     */
    public AlertDialog getOneFileDialogDownload(Activity activity, String skinName, GetSkin skin, DownloadSkinActivity.FileDownloadListener listener) {

        return getDialogDownload(activity, skinName, true, new DownloadSkinActivity.DialogDownloadListener() {
            @Override
            public void saveToGallery() {
                List<GetSkin> skins = new ArrayList<>();
                skins.add(skin);
                downloadToGallery(activity, skins, listener);
            }

            @Override
            public void saveToMinecraft() {
                List<GetSkin> skins = new ArrayList<>();
                skins.add(skin);
                downloadAndExportToMinecraft(activity, skins, listener);
            }
        });
    }

    /**
     * Menu of package actions. Every option shows the interstitial check, calls the listener only
     * if one was given, and then dismisses, so a null listener just closes the dialog.
     */
    public AlertDialog getDialogPackageChooseMenu(Activity activity, DownloadSkinActivity.DialogChooseSkinsOptionsListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // The content root is passed only to give the inflated layout its layout params. Passing
        // false keeps the view unattached, so the dialog can own it.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_package_choose_menu, viewGroup, false);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        ImageView close = dialogView.findViewById(R.id.iv_close);
        RelativeLayout randomLayout = dialogView.findViewById(R.id.rl_random_skin);
        RelativeLayout topLayout = dialogView.findViewById(R.id.rl_top_skin);
        RelativeLayout clearAllLayout = dialogView.findViewById(R.id.rl_clear_all);
        close.setOnClickListener(v -> alertDialog.dismiss());

        // Clears the default dialog frame so that the rounded look of the custom layout shows. The
        // window is only reached after create(), which builds it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        randomLayout.setOnClickListener(v -> {
            clickToShowInter();
            if (listener != null)
                listener.fillRandomSkins();
            alertDialog.dismiss();
        });

        topLayout.setOnClickListener(v -> {
            clickToShowInter();
            if (listener != null)
                listener.fillTopSkins();
            alertDialog.dismiss();
        });

        clearAllLayout.setOnClickListener(v -> {
            clickToShowInter();
            if (listener != null)
                listener.clearAll();
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * The gallery row is hidden when visibleGallery is false, which leaves only the Minecraft
     * export. dialogDownloadListener is called without a null check, so callers must pass one.
     */
    public AlertDialog getDialogDownload(Activity activity, String skinName, boolean visibleGallery, DownloadSkinActivity.DialogDownloadListener dialogDownloadListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_download, viewGroup, false);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        RelativeLayout galerylayout = dialogView.findViewById(R.id.rl_gallery);
        if (!visibleGallery)
            galerylayout.setVisibility(View.GONE);
        TextView name = dialogView.findViewById(R.id.tvv);
        ImageView close = dialogView.findViewById(R.id.iv_close);
        TextView packName = dialogView.findViewById(R.id.tv_minecraft);
        RelativeLayout minecraftLayout = dialogView.findViewById(R.id.rl_mine);


        close.setOnClickListener(v -> alertDialog.dismiss());
        name.setText(skinName);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        galerylayout.setOnClickListener(v -> {
            clickToShowInter();
            // The save is started before the dialog is dismissed. The real work runs through the
            // download path, not in the dialog.
            dialogDownloadListener.saveToGallery();
            alertDialog.dismiss();

        });
        minecraftLayout.setOnClickListener(v -> {
            clickToShowInter();
            dialogDownloadListener.saveToMinecraft();
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Deletes the stored skin named by its English name. The listener decides whether that name
     * refers to a gallery image or a skin pack file.
     */
    public AlertDialog getFileDialogDelete(Activity activity, GetSkin content, DownloadSkinActivity.FileDeleteListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, viewGroup, false);
        dialogBuilder.setView(dialogView);
        TextView tv_pp = dialogView.findViewById(R.id.tv_pp);
        final AlertDialog alertDialog = dialogBuilder.create();

        RelativeLayout yes = dialogView.findViewById(R.id.rl_yes);
        RelativeLayout no = dialogView.findViewById(R.id.rl_no);

        yes.setOnClickListener(v -> {
            clickToShowInter();
            if (listener.isImageFile()) {
                FileUtils.deleteSkinImageFile(content.getContent().getNames().getEn());
                // The toast appears only in the image branch. Deleting a pack file gives no
                // message.
                Toast.makeText(getApplication(), "Skin was delete", Toast.LENGTH_SHORT).show();

            } else
                FileUtils.deleteSkinPackFile(getApplication(), content.getContent().getNames().getEn());
            // Reached in both branches, so the caller can refresh its list whichever kind of file
            // was removed.
            listener.fileDeleted();
            alertDialog.dismiss();

        });
        no.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;
    }

    public AlertDialog getNoGameDialog(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_no_game, viewGroup, false);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        RelativeLayout no = dialogView.findViewById(R.id.rl_no);
        RelativeLayout yes = dialogView.findViewById(R.id.rl_yes);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        no.setOnClickListener(v -> {
            clickToShowInter();
            alertDialog.dismiss();
        });

        yes.setOnClickListener(v -> {
            clickToShowInter();
            try {
                // Tries the store app first. If no app handles the market scheme, startActivity
                // throws ActivityNotFoundException and the web store link below is used instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MINECRAFT_PACKAGE_NAME));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MINECRAFT_PACKAGE_NAME));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity is checked first so that a device with no browser gets a toast
                // instead of a second uncaught exception.
                if (intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                else
                    Toast.makeText(activity, "No application that can handle this link found", Toast.LENGTH_SHORT).show();
            }
        });

        return alertDialog;
    }

    /**
     * Action code 1 means the files go to the gallery once they are written to disk.
     */
    void downloadToGallery(Activity activity, List<GetSkin> skins, DownloadSkinActivity.FileDownloadListener listener) {
        if (PermissionHelper.hasPermissions(getApplication(), getPermissions())) {
            downloadSkinFile(activity, skins, listener, 1);
        } else
            requestPermissions.postValue(true);
    }

    /**
     * Action code 0 means the files are packed and opened in the game once they are written to
     * disk.
     */
    void downloadAndExportToMinecraft(Activity activity, List<GetSkin> skins, DownloadSkinActivity.FileDownloadListener listener) {
        if (PermissionHelper.hasPermissions(getApplication(), getPermissions())) {
            downloadSkinFile(activity, skins, listener, 0);
        } else
            requestPermissions.postValue(true);
    }

    /**
     * Makes one download Observable per skin and maps each body into a single-entry map keyed by
     * the English name. zip then waits for every download and merges the maps. If any download
     * fails, the zip fails as a whole, so only the error toast runs and no file is written. An
     * empty list makes zip complete without emitting, so the listener is not called.
     */
    private void downloadSkinFile(Activity activity, List<GetSkin> skins, DownloadSkinActivity.FileDownloadListener listener, int action) {
        Retrofit retrofit = AppConfig.getRetrofit();
        NewApiConfig callApiServer = retrofit.create(NewApiConfig.class);

        List<Observable<Map<String, ResponseBody>>> observables = new ArrayList<>();

        for (GetSkin content : skins) {
            Observable<Map<String, ResponseBody>> observable =
                    callApiServer.downloadFileWithDynamicUrlSync(content.getContent().getFile()).map(body -> {
                        Map<String, ResponseBody> resultMap = new HashMap<>();
                        resultMap.put(content.getContent().getNames().getEn(), body);
                        return resultMap;
                    });
            observables.add(observable);
        }

        Observable.zip(observables, objects -> {
            Map<String, ResponseBody> resultMap = new HashMap<>();
            for (Object object : objects) {
                // Skins that share an English name overwrite each other here, so two such skins
                // produce a single file.
                resultMap.putAll((Map<String, ResponseBody>) object);
            }
            // More than one entry counts as a package download. For example, three distinct skins
            // give size 3 and the event is saved, while a single skin is not counted.
            if (resultMap.size() > 1) {
                SharedPreferencesUtils.getInstance(getApplication()).savePackageDownloadEvent();
            }
            return resultMap;
        }).subscribe(
                resultMap -> {
                    // Disk writes, the pack build and the toasts are posted to the main looper,
                    // whatever thread the zip emits on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        List<String> filesName = new ArrayList<>();
                        for (Map.Entry<String, ResponseBody> entry : resultMap.entrySet()) {
                            String skinName = entry.getKey();
                            ResponseBody body = entry.getValue();
                            // Names whose write failed are left out of filesName, so the pack or
                            // the gallery save covers only files that reached disk.
                            boolean writtenToDisk = FileUtils.writeResponseBodyToDisk(getApplication(), skinName, body);
                            if (writtenToDisk)
                                filesName.add(skinName);
                        }
                        if (action == 0) {
                            try {
                                MCPackUtils mcPackUtils = new MCPackUtils(getApplication());
                                // The pack is built from the custom skins folder, where
                                // writeResponseBodyToDisk is expected to have placed the files
                                // listed in filesName.
                                File pack = mcPackUtils.makePack(getCustomSkinsFolder(), filesName);
                                importToGame(activity, pack);
                            } catch (Exception e) {
                                // No pack reached the game: the error is shown, not a success.
                                Toast.makeText(getApplication(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            FileUtils.saveToGallery(getApplication(), filesName);
                        }
                        // Called after either a pack was handed to the game or the gallery save
                        // ran. The return in the catch above skips this call when packing or
                        // importing throws.
                        listener.fileDownloaded();
                    });
                },
                error -> {
                    // A download error only shows its message. The listener is not told, so the
                    // caller gets no completion callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(getApplication(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
        );
    }

    public void importToGame(Activity activity, File pathFile) {
        // The authority is the app package name plus ".provider". It has to match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(getApplication(),
                getApplication().getApplicationContext().getPackageName() + ".provider",
                pathFile);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(fileUri, "application/minecraft");
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI. NEW_TASK and
        // NO_HISTORY start it as a separate task that is kept out of history.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Any failure to start the viewer, for example because no installed app handles the
            // Minecraft MIME type, is treated as the game being missing.
            activity.startActivity(i);
        } catch (Exception e) {
            getNoGameDialog(activity).show();
        }
    }

    /**
     * Returns whatever the repository returns, with no extra threading or filtering added here.
     */
    public List<Like> getLikeList() {
        return likesRepo.getAllLikes();
    }

    @Override
    public void setLike(String skinId) {
        clickToShowInter();
        // For example, skinId "42" gives the relative path "api/like-42", which is resolved
        // against the Retrofit base URL.
        String url = "api/like-" + skinId;

        Retrofit retrofit = AppConfig.getRetrofit();
        ApiConfig request = retrofit.create(ApiConfig.class);
        // The server reply is ignored in both callbacks. enqueue returns at once, so the local
        // like below is stored whether or not the request succeeds.
        request.setLike(url).enqueue(new Callback<SetLike>() {
            @Override
            public void onResponse(Call<SetLike> call, Response<SetLike> response) {

            }

            @Override
            public void onFailure(Call<SetLike> call, Throwable t) {

            }
        });

        Like like = new Like(skinId);
        likesRepo.insertAll(like);
    }

    @Override
    public void setUnlike(String skinId) {
        clickToShowInter();
        // Same scheme as setLike: skinId "42" gives "api/nolike-42".
        String url = "api/nolike-" + skinId;

        Retrofit retrofit = AppConfig.getRetrofit();
        ApiConfig request = retrofit.create(ApiConfig.class);
        request.setNoLike(url).enqueue(new Callback<SetLike>() {
            @Override
            public void onResponse(Call<SetLike> call, Response<SetLike> response) {

            }

            @Override
            public void onFailure(Call<SetLike> call, Throwable t) {

            }
        });

        // The local row is looked up by skin id, and a missing row is skipped, so unliking a skin
        // with no stored like changes nothing locally. The server request above is still sent.
        Like like = likesRepo.getLikeBySkinId(skinId);
        if (like != null)
            likesRepo.delete(like);
    }
}

/*
 * Shows one skin, identified by the skin_id intent extra, and lets the user download or delete it,
 * like it, share the app, or open it in the skin editor. onCreate binds the views and listeners
 * and starts getCategories, whose callbacks always continue with getSkin, so the category list is
 * filled or left empty before the skin's category is looked up. getSkin fills in the localized
 * name, the counts and the category, and sets fileExist and imageExist from files already on disk.
 * It then hands the image URL to loadImage, which downloads it off the main thread and shows it in
 * a SkinFragment. Most user actions call clickToShowInter on the view model, and showInter runs
 * whenever its showInter data turns true.
 */
package skin.box;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Category;
import skin.box.API.Response.GetCategories;
import skin.box.API.Response.GetSkin;
import skin.box.Room.LikeDB;
import skin.box.Utils.PermissionHelper;
import skin.box.skineditor.ui.SkinEditorActivity;
import skin.box.view_models.DownloadSkinActivityViewModel;

public class ShowSkinActivity extends DownloadSkinActivity {
    TextView name;
    ImageView editSkin;
    ImageView back;
    TextView cat;
    LinearLayout share;
    RelativeLayout download;
    TextView tv_btn;
    ImageView like;
    LinearLayout ll_like;
    ImageView help;
    TextView likeCount;
    TextView downloadCount;
    RelativeLayout remove;
    List<Category> categoryList;
    Locale current;
    /**
     * Null until getSkin succeeds; the edit and download handlers do nothing while it is null.
     */
    GetSkin skinInfo;
    /**
     * Read from the launch intent's extras and left null when there are none; it keys both the
     * server request and the like lookup.
     */
    String skin_id;
    LikeDB likeDB;
    /**
     * Whether the skin's .mcpack file exists in the custom skins folder. Together with imageExist
     * it switches the button between download and delete and picks which delete dialog opens.
     */
    boolean fileExist = false;
    /**
     * Whether the skin's .png picture exists in the image path.
     */
    boolean imageExist = false;
    AlertDialog alertDialog;
    RelativeLayout load;
    TextView viewsCount;
    private AdView mAdView;
    private DownloadSkinActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_skin);
        viewModel = new ViewModelProvider(this).get(DownloadSkinActivityViewModel.class);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            skin_id = extras.getString("skin_id");
        }

        // This locale picks the language of the skin name and of the category name in getSkin.
        current = getResources().getConfiguration().locale;

        name = findViewById(R.id.tv_name_skin);
        editSkin = findViewById(R.id.iv_edit_skin);
        back = findViewById(R.id.iv_back);
        cat = findViewById(R.id.tv_cat);
        download = findViewById(R.id.rl_download);
        tv_btn = findViewById(R.id.tv_btn);
        like = findViewById(R.id.iv_like);
        ll_like = findViewById(R.id.ll_like);
        help = findViewById(R.id.iv_help);
        likeCount = findViewById(R.id.tv_like_count);
        downloadCount = findViewById(R.id.tv_download_count);
        remove = findViewById(R.id.rl_remove);
        share = findViewById(R.id.ll_share);
        load = findViewById(R.id.rl_load);
        viewsCount = findViewById(R.id.tv_views);
        mAdView = findViewById(R.id.adView);

        // Premium users get neither the banner ad nor the remove-ads button.
        if (!isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
            remove.setVisibility(View.GONE);
        }

        editSkin.setOnClickListener(view -> {
            // The editor is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK, and it receives the skin's id; this screen then finishes.
            if (skinInfo != null) {
                viewModel.clickToShowInter();
                Intent intent = new Intent(getApplication(),
                                SkinEditorActivity.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                );
                intent.putExtra(
                        "skin_id",
                        skinInfo.getContent().getId());
                getApplication().startActivity(intent);
                finish();
            }
        });
        // Opens the inherited subscription offer dialog.
        remove.setOnClickListener(view -> showPro());

        likeDB = LikeDB.getInstance(this);
        // startActivities with a one-element array opens the help screen just as a single
        // startActivity would.
        help.setOnClickListener(view -> startActivities(new Intent[]{new Intent(this, HelpsActivity.class)}));
        download.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            startDownloadProcess();
        });

        back.setOnClickListener(view -> onBackPressed());
        share.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                // The share text recommends the app with its store link; any failure to open the
                // chooser is ignored.
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Skin Box");
                String sAux = "\nLet me recommend you this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=skin.box\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception ignored) {
            }
        });

        // The like icon follows the stored like row for this skin through LiveData, so it updates
        // whenever that row appears or disappears.
        likeDB.likesDAO().getLikeBySkinIdLD(skin_id).observe(this, like -> {
            if (like != null) {
                this.like.setImageDrawable(getDrawable(R.drawable.ic_like));
            } else {
                this.like.setImageDrawable(getDrawable(R.drawable.ic_unlike));
            }
        });

        ll_like.setOnClickListener(view -> {
            // isLiked queries the database directly. The shown count is then adjusted locally by
            // one without refetching, so a displayed 12 becomes 13 on like or 11 on unlike.
            if (!isLiked(skin_id)) {
                viewModel.setLike(skin_id);
                likeCount.setText(Integer.parseInt(likeCount.getText().toString().trim()) + 1 + "");
            } else {
                viewModel.setUnlike(skin_id);
                likeCount.setText(Integer.parseInt(likeCount.getText().toString().trim()) - 1 + "");
            }
        });
        // Starts the chained requests: categories first, then the skin.
        getCategories();
        // The system request uses the view model's code so onRequestPermissionsResult can match
        // the answer.
        viewModel.getRequestPermissions().observe(
                this,
                isRequest -> {
                    if (isRequest) {
                        PermissionHelper.requestPermissions(
                                this,
                                viewModel.getPermissions(),
                                DownloadSkinActivityViewModel.PERMISSION_REQUEST_CODE);
                    }
                });

        viewModel.getShowInter().observe(this, isShow -> {
            if (isShow) {
                showInter();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == DownloadSkinActivityViewModel.PERMISSION_REQUEST_CODE) {
            // An empty result array, as with a cancelled request, counts as denied; a grant
            // restarts startDownloadProcess.
            if (grantResults.length > 0
                    && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                startDownloadProcess();
            } else {
                Toast.makeText(
                        this,
                        "Permission Denied, You cannot use local drive.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startDownloadProcess() {
        if (skinInfo != null) {
            // The picture is checked before the pack. When both exist, the first delete removes
            // the picture and fileExist stays true, so the next tap offers the pack.
            if (imageExist) {
                alertDialog = viewModel.getFileDialogDelete(
                        this,
                        skinInfo,
                        new FileDeleteListener() {
                            @Override
                            public void fileDeleted() {
                                tv_btn.setText(
                                        getResources().getString(
                                                R.string.download));
                                imageExist = false;
                            }

                            @Override
                            public boolean isImageFile() {
                                // Tells the delete dialog to remove the picture rather than the
                                // pack.
                                return true;
                            }
                        });
                alertDialog.show();
            } else if (fileExist) {
                alertDialog = viewModel.getFileDialogDelete(
                        this,
                        skinInfo,
                        new FileDeleteListener() {
                            @Override
                            public void fileDeleted() {
                                tv_btn.setText(
                                        getResources().getString(
                                                R.string.download));
                                fileExist = false;
                            }

                            @Override
                            public boolean isImageFile() {
                                return false;
                            }
                        });
                alertDialog.show();
            } else {
                try {
                    // Throws NameNotFoundException when Minecraft is not installed
                    if (getPackageManager().getPackageInfo("com.mojang.minecraftpe", 0) != null) {
                        // After a download, the success callback switches the button to delete and
                        // recomputes both flags from disk.
                        viewModel.getOneFileDialogDownload(
                                this,
                                skinInfo.getContent().getName(current),
                                skinInfo,
                                () -> {
                                    tv_btn.setText(
                                            getResources().getString(
                                                    R.string.delete));
                                    // Delete removes the file this download wrote, the pack or the
                                    // picture, found as getSkin() finds them.
                                    String en = skinInfo.getContent().getNames().getEn();
                                    fileExist = new File(viewModel.getCustomSkinsFolder(), en + ".mcpack").exists();
                                    imageExist = new File(viewModel.getImagePath(), en + ".png").exists();
                                }).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // With the game package missing, the download dialog is not offered and the
                    // view model's no-game dialog opens instead.
                    viewModel.getNoGameDialog(this).show();
                }
            }
        }
    }

    private boolean isLiked(String skinId) {
        // A non-null row means liked; the DAO query runs on the calling thread.
        return likeDB.likesDAO().getLikeBySkinId(skinId) != null;
    }

    void getCategories() {
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        // A fresh list on each call; categories are appended only when the response has a body.
        categoryList = new ArrayList<>();
        Call<GetCategories> callCategories = service.getCategories();
        callCategories.enqueue(new Callback<GetCategories>() {
            @Override
            public void onResponse(Call<GetCategories> call, Response<GetCategories> response) {
                if (response.body() != null) {
                    categoryList.addAll(response.body().getCategories());
                }
                getSkin();
            }

            // Without the categories the skin still loads, only its category name stays empty.
            @Override
            public void onFailure(Call<GetCategories> call, Throwable t) {
                getSkin();
            }
        });
    }

    void getSkin() {
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<GetSkin> callSkin = service.getSkin(skin_id);
        callSkin.enqueue(new Callback<GetSkin>() {
            @Override
            public void onResponse(Call<GetSkin> call, Response<GetSkin> response) {
                skinInfo = response.body();
                // An error status has no body: handled as a failed request.
                if (skinInfo == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The name falls back to English when the Russian or German translation is null,
                // and for every other language.
                if (current.getLanguage().equals("en")) {
                    name.setText(skinInfo.getContent().getNames().getEn());
                } else if (current.getLanguage().equals("ru")) {
                    if (skinInfo.getContent().getNames().getRu() != null) {
                        name.setText(skinInfo.getContent().getNames().getRu());
                    } else {
                        name.setText(skinInfo.getContent().getNames().getEn());
                    }
                } else if (current.getLanguage().equals("de")) {
                    if (skinInfo.getContent().getNames().getDe() != null) {
                        name.setText(skinInfo.getContent().getNames().getDe());
                    } else {
                        name.setText(skinInfo.getContent().getNames().getEn());
                    }
                } else {
                    name.setText(skinInfo.getContent().getNames().getEn());
                }
                likeCount.setText(String.valueOf(skinInfo.getContent().getLikes()));
                downloadCount.setText(String.valueOf(skinInfo.getContent().getDownloads()));
                viewsCount.setText(String.valueOf(skinInfo.getContent().getViews()));

                // The first category whose catid equals the skin's category supplies the localized
                // name; with no match or an empty list the text stays unchanged.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getCatid().equals(skinInfo.getContent().getCategory())) {
                        cat.setText(categoryList.get(i).getName(current.getLanguage()));
                        break;
                    }
                }

                // Local files are named after the English skin name, the same names the download
                // callback checks, so a skin downloaded earlier shows delete at once.
                String fileName = skinInfo.getContent().getNames().getEn() + ".mcpack";
                File myFile = new File(viewModel.getCustomSkinsFolder(), fileName);

                if (myFile.exists()) {
                    fileExist = true;
                    tv_btn.setText(
                            getResources().getString(R.string.delete));
                }

                File imgFile = new File(
                        viewModel.getImagePath(),
                        skinInfo.getContent().getNames().getEn() + ".png");

                // Either file alone is enough to show delete.
                if (imgFile.exists()) {
                    imageExist = true;
                    tv_btn.setText(
                            getResources().getString(R.string.delete));
                }
                loadImage(skinInfo.getContent().getFile());
                // The loading overlay hides once the text is filled in, while the picture may
                // still be downloading.
                load.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetSkin> call, Throwable t) {
                Toast.makeText(ShowSkinActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    public void loadImage(final String imageUrl) {
        // The download runs on a new thread because network access on the main thread is not
        // allowed.
        new Thread(() -> {
            Bitmap bitmap = getBitmapFromURL(imageUrl);
            // The fragment is swapped on the main thread; the download runs on this one.
            runOnUiThread(() -> {
                try {
                    // A finishing activity or a failed download skips the swap; otherwise the
                    // bitmap goes into the NowSkin singleton before the fragment is created.
                    if (!isFinishing() && bitmap != null) {
                        NowSkin.getInstance().setCurrentSkin(bitmap);
                        // commit throws IllegalStateException once the activity's state has been
                        // saved; the catch then drops the preview.
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, new SkinFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();

                    }
                } catch (IllegalStateException ignored) {
                }
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a click for the ad counter. The default handling then runs, and the
        // activity finishes even when that only popped the fragment from the back stack.
        viewModel.clickToShowInter();
        super.onBackPressed();
        finish();
    }

    private Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            // A plain request on the image URL; disconnect runs after decoding whether or not
            // decoding succeeded.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which loadImage treats like
                // a failed download.
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any IOException, including a malformed URL, yields null.
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Hosts the 3D skin editor: it checks for OpenGL ES 2.0, sets up the GL surface and its
 * SkRenderer, and wires the toolbar buttons to renderer calls, which run on the GL thread through
 * queueEvent. A skin opens by one of three paths. A skin id (from the launching intent or a search
 * result) goes to the view model, and handleRender downloads the file. Otherwise a chooser or
 * create-new dialog opens, or a file picked from storage is copied and renamed. Each path ends in
 * proceedWithEditor. Up to six recent colors are kept per file name in shared preferences, loaded
 * when a skin opens and saved on pause or before switching. Saving to the gallery or the game goes
 * through the download view model's dialog, whose listener calls back into saveToGallery and
 * saveToMinecraft.
 */
package skin.box.skineditor.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;

import skin.box.API.Response.Content;
import skin.box.DownloadSkinActivity;
import skin.box.R;
import skin.box.ShowInterActivity;
import skin.box.Utils.FileUtils;
import skin.box.Utils.MCPackUtils;
import skin.box.Utils.PermissionHelper;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.databinding.ActivitySkinEditorBinding;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.controllers.RefreshCacheFile;
import skin.box.skineditor.controllers.SkRenderer;
import skin.box.skineditor.model.SkinStatus;
import skin.box.skineditor.model.ValidateSkinCounterError;
import skin.box.skineditor.ui.dialogs.ColorPickerDialog;
import skin.box.skineditor.ui.dialogs.CreateNewSkinFromTemplate;
import skin.box.skineditor.ui.dialogs.DeleteCharSkinDialog;
import skin.box.skineditor.ui.dialogs.EditSkinChooserDialog;
import skin.box.skineditor.ui.dialogs.HelpsMovingDialog;
import skin.box.skineditor.ui.dialogs.HelpsSelectedDialog;
import skin.box.skineditor.ui.dialogs.LimitEditSkinDialog;
import skin.box.skineditor.ui.dialogs.RenameNewSkinDialog;
import skin.box.skineditor.ui.dialogs.SelectCharSkinDialog;
import skin.box.skineditor.view_models.SkinEditorActivityViewModel;
import skin.box.view_models.DownloadSkinActivityViewModel;

public class SkinEditorActivity extends ShowInterActivity implements DownloadSkinActivity.DialogDownloadListener {

    /**
     * Request code for the search screen; onActivityResult takes a new skin id from its result and
     * then reloads through readPngSkin.
     */
    public static final int SEARCH_RESULT = 313;
    private SkRenderer skRenderer;
    /**
     * Null until onCreate passes the OpenGL check, so onResume and onPause guard it.
     */
    private SkGLSurfaceView skGLSurfaceView;
    private int orientation;
    public DownloadSkinActivityViewModel downloadSkinViewModel;
    private SkinEditorActivityViewModel viewModel;
    private ConstraintLayout progressBar;
    public AlertDialog alertDialog;
    private SharedPreferencesUtils sPrefsUtils;
    /**
     * Request code for the storage document picker; its result is copied to a temporary file and
     * offered for renaming.
     */
    public final static int PICK_PNG_FILE = 213;
    private String skin_id;
    private final int readPermissionsRequestCode = 123;
    private final int savePermissionsRequestCode = 321;
    /**
     * Name of the open skin file, used both to open it in the renderer and as the suffix of the
     * recent-colors preference key. Saved across recreation.
     */
    public String selectedFileName = "";
    public boolean prefSubmitErrs = false;
    public boolean prefHatDefault = false;
    public RefreshCacheFile refreshCacheFile;
    private ActivitySkinEditorBinding binding;
    public float scale;
    /**
     * Six recent-color slots holding ARGB ints, mapped in order to btnColor1..btnColor6.
     * Color.TRANSPARENT (0) marks an empty slot, which userSelectedColor ignores because its alpha
     * is not 255.
     */
    public int[] colorsInButtons = new int[]{
            0, 0, 0, 0, 0, 0
    };
    /**
     * Makes requestReadPermissions act once per activity instance; it is not saved, so a recreated
     * activity asks again.
     */
    boolean permissionRequested = false;

    /**
     * Saved in onSaveInstanceState so the chooser or create-new dialog is not shown again after
     * recreation.
     */
    boolean chooserDialogIsShownEarlier = false;
    /**
     * Both color fields hold color resource ids, not ARGB values; tintBg resolves them against the
     * theme.
     */
    int activeColor;
    int inActiveColor;
    private AdView mAdView;
    /**
     * File chosen by the latest showSaveDialog call; null means the renderer's open file is saved.
     */
    private File fileToSave;

    @Override
    public void onDestroy() {
        // refreshCacheFile is created before the OpenGL check, so it exists even when onCreate
        // finished early.
        refreshCacheFile.Disconnect();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SkinEditorActivityViewModel.class);
        sPrefsUtils = SharedPreferencesUtils.getInstance(this);
        // The current field value is the default, so a missing preference keeps it false.
        prefSubmitErrs = sPrefsUtils.getPrefs().getBoolean("prefSubmitErrs", prefSubmitErrs);
        refreshCacheFile = new RefreshCacheFile(getApplicationContext());

        prefHatDefault = sPrefsUtils.getPrefs().getBoolean("prefHatDefault", prefHatDefault);

        binding = ActivitySkinEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        downloadSkinViewModel = new ViewModelProvider(this).get(DownloadSkinActivityViewModel.class);
        viewModel = new ViewModelProvider(this).get(SkinEditorActivityViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            skin_id = extras.getString("skin_id");
        }
        // Restoring the file name here makes the proceedWithEditor call at the end of onCreate
        // reopen the same skin after recreation; on a first launch it stays empty.
        if (savedInstanceState != null) {
            chooserDialogIsShownEarlier = savedInstanceState.getBoolean("chooserDialogIsShownEarlier");

            selectedFileName = savedInstanceState.getString("selectedFileName");
        }

        // Every SkinStatus the view model emits, from respSkin onward, goes through handleRender.
        viewModel.getStatusLiveData().observe(this, this::handleRender);

        this.activeColor = R.color.teal_200;
        this.inActiveColor = R.color.white;

        // Screen density, used by selectColor to turn dp values into pixels for the color button
        // drawables.
        this.scale = getApplicationContext().getResources().getDisplayMetrics().density;

        FileController.readPngSkinFromAssets(this, "steve.png");
        FileController.readPngSkinFromAssets(this, "alex.png");
        FileController.readPngSkinFromAssets(this, "blank.png");
        FileController.readPngSkinFromAssets(this, "search.png");

        // Check if OpenGL ES 2.0 is supported on the current device.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits, so anything below
        // 0x00020000 lacks ES 2.0. The activity closes before any GL view or renderer is created.
        if (configurationInfo.reqGlEsVersion < 0x00020000) {
            Toast.makeText(this, getStringFromRes(R.string.errUnsupportedHardware), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        progressBar = binding.progressCircular;

        binding.ivBack.setOnClickListener(v -> finish());
        // Set the OpenGL ES view.
        skGLSurfaceView = binding.glSurfaceView;
        skGLSurfaceView.setEGLContextClientVersion(2);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil; the
        // holder format below matches the alpha channel.
        skGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        skGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        // The renderer keeps a reference to the activity and the view; button handlers later reach
        // it through queueEvent so its state changes run on the GL thread.
        skRenderer = new SkRenderer(this, skGLSurfaceView);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Overload of SkGLSurfaceView that also takes the display density.
        skGLSurfaceView.setRenderer(skRenderer, metrics.density);
        // Keeps the EGL context, and with it the loaded textures, when the view pauses in onPause.
        skGLSurfaceView.setPreserveEGLContextOnPause(true);
        // Frames are drawn only when a redraw is requested, not continuously.
        skGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        skGLSurfaceView.setZOrderOnTop(true);

        mAdView = findViewById(R.id.adView);
        // isPremium comes from the ShowInterActivity base; premium users get the banner hidden and
        // no ad request is made.
        if (!isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            // Скрытие AdView
            mAdView.setVisibility(View.GONE);
        }

        // Places the three toolbars for the current orientation; later changes come through
        // onConfigurationChanged.
        buildOrientation(getResources().getConfiguration().orientation);
        // May open the chooser or create-new dialog, or start a server load, before the editor
        // below opens its initial file.
        requestReadPermissions();

        proceedWithEditor(selectedFileName);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("chooserDialogIsShownEarlier", chooserDialogIsShownEarlier);
        savedInstanceState.putString("selectedFileName", selectedFileName);
    }

    public void setSkinId(String skin_id) {
        this.skin_id = skin_id;
    }

    private void respSkin() {
        viewModel.respSkin(skin_id);
    }

    /**
     * Handles each SkinStatus: it shows or hides the spinner, closes the activity on error, and
     * downloads a returned skin into the public app folder before opening it.
     */
    private void handleRender(SkinStatus skinStatus) {
        if (skinStatus.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (skinStatus.isError()) {
            Toast.makeText(this, skinStatus.getErrorMessage(), Toast.LENGTH_SHORT).show();
            // finish() does not return, so a status that is both an error and carries a skin still
            // reaches the download below.
            finish();
        }

        if (skinStatus.getSkin() != null) {
            Content skin_content = skinStatus.getSkin().getContent();
            String file = skin_content.getFile();
            // Wrapping the English name in a File and keeping getName() drops any path segments.
            // For example, "packs/Cool Guy " trims and reduces to "Cool Guy", which then becomes
            // "Cool Guy.png".
            String name = new File(skin_content.getNames().getEn().trim()).getName();

            if (!name.isEmpty() && !name.toLowerCase().endsWith(".png")) {
                name = name + ".png";
            }
            try {
                String result = FileController.readPngSkinFromUrl(file, FileController.getAppPubDir(SkinEditorActivity.this, true) + "/" + name);
                // The editor opens only when readPngSkinFromUrl returns an empty string; any other
                // result is ignored without a message.
                if (result.isEmpty()) {
                    Log.i("SkinEditorActivity", "downloaded " + name);
                    proceedWithEditor(name);
                }
            } catch (ValidateSkinCounterError e) {
                showLimitEditSkinDialog();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        buildOrientation(newConfig.orientation);
    }

    /**
     * Records the orientation for the help dialogs and repositions the three toolbars. Landscape
     * pins the top bar top-right, the left bar bottom-left and the right bar bottom-right.
     * Portrait centers the top bar horizontally and centers the side bars vertically. Margins are
     * 8 dp converted with the system density; at density 2.75 that is (int) 22.0 = 22 px.
     */
    private void buildOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams paramsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsRight.gravity = Gravity.END | Gravity.TOP;
            paramsRight.rightMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            binding.topToolbar.setLayoutParams(paramsRight);

            FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsLeft.gravity = Gravity.START | Gravity.BOTTOM;
            paramsLeft.leftMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            paramsLeft.bottomMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            binding.leftToolbar.setLayoutParams(paramsLeft);

            FrameLayout.LayoutParams paramsRight2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsRight2.gravity = Gravity.END | Gravity.BOTTOM;
            paramsRight2.rightMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            paramsRight2.bottomMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            binding.rightToolbar.setLayoutParams(paramsRight2);
        } else {
            FrameLayout.LayoutParams paramsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsRight.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Zero margin: the centered top bar needs no offset from the right edge.
            paramsRight.rightMargin = (int) (0 * Resources.getSystem().getDisplayMetrics().density);
            binding.topToolbar.setLayoutParams(paramsRight);

            FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsLeft.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            paramsLeft.leftMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            binding.leftToolbar.setLayoutParams(paramsLeft);

            FrameLayout.LayoutParams paramsRight2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsRight2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            paramsRight2.rightMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            binding.rightToolbar.setLayoutParams(paramsRight2);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skGLSurfaceView != null) {
            skGLSurfaceView.onResume();
        }
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the skin is read at once. Otherwise
     * it is read when the permissions are already held, or after onRequestPermissionsResult
     * reports a grant.
     */
    private void requestReadPermissions() {
        if(!permissionRequested) {
            permissionRequested = true;
            if (!isMarshmallowOrHigher()) {
                readPngSkin();
            } else if (hasPermission()) {
                readPngSkin();
            } else {
                requestPermissions(downloadSkinViewModel.getPermissions(),
                        readPermissionsRequestCode);
            }
        }
    }

    private boolean hasPermission() {
        return PermissionHelper.hasPermissions(getApplication(), downloadSkinViewModel.getPermissions());
    }

    public static boolean isMarshmallowOrHigher() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    protected void onPause() {
        skRenderer.btnSave();
        recentColorsSave(selectedFileName);
        super.onPause();
        if (skGLSurfaceView != null) {
            skGLSurfaceView.onPause();
        }
    }

    public void showHelpForMovingDialog() {
        if (sPrefsUtils.showHelpMovingDialog()) {
            // Anything other than landscape, including an undefined orientation, counts as
            // portrait for the help layout.
            boolean isOrientationPortrait = orientation != Configuration.ORIENTATION_LANDSCAPE;

            HelpsMovingDialog newFragment = HelpsMovingDialog.newInstance(1, isOrientationPortrait);
            newFragment.show(getSupportFragmentManager(), "helpMovingDialog");
        }
    }

    public void showHelpForSelectedDialog() {
        if (sPrefsUtils.showHelpSelectedDialog()) {
            boolean isOrientationPortrait = orientation != Configuration.ORIENTATION_LANDSCAPE;

            HelpsSelectedDialog newFragment = HelpsSelectedDialog.newInstance(1, isOrientationPortrait);
            newFragment.show(getSupportFragmentManager(), "helpSelectedDialog");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == readPermissionsRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readPngSkin();
            } else {
                // Permission denied
                Toast.makeText(this, getStringFromRes(R.string.errNoPerms), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached after saveToGallery found the permissions missing; on a grant the save runs
        // again from the start.
        if (requestCode == savePermissionsRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Proceed with file saving
                saveToGallery();
            } else {
                // Permission denied
                Toast.makeText(this, getStringFromRes(R.string.errNoPerms), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a skin in the editor. It records the file name and rebinds every toolbar listener,
     * replacing any earlier ones. It resets the button tints, loads the recent colors for this
     * file, selects rotate mode and passes the file to the renderer. It is called from onCreate,
     * from the chooser dialog and after a server download, so it may run several times per
     * activity.
     */
    public void proceedWithEditor(@NonNull String selectedFileName) {

        this.selectedFileName = selectedFileName;

        binding.btnRotate.setOnClickListener(v -> {
            showHelpForMovingDialog();
            renderButtons(R.id.btnRotate);
            // Renderer mode changes go through queueEvent so they run on the GL thread rather than
            // the UI thread.
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnRotate();
            });
        });

        binding.btnHide.setOnClickListener(v -> {
            renderButtons(R.id.btnHide);
            showHelpForSelectedDialog();
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnHide();
            });
        });

        binding.btnHideShirt.setOnClickListener(v -> {
            // The toggle runs on the GL thread, and the tint is applied back on the UI thread only
            // after it, so isVisShel() reports the new state.
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnHideShirt();
                this.runOnUiThread(() -> {
                    tintBg(binding.btnHideShirt, skRenderer != null && skRenderer.isVisShel() ? activeColor : inActiveColor);
                });
            });
        });

        binding.btnPaint.setOnClickListener(v -> {
            renderButtons(R.id.btnPaint);
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnPaint();
            });
        });

        binding.btnFill.setOnClickListener(v -> {
            renderButtons(R.id.btnFill);
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnFill();
            });
        });

        binding.btnSample.setOnClickListener(v -> {
            renderButtons(R.id.btnSample);
            skGLSurfaceView.queueEvent(() -> {
                if (skRenderer != null) skRenderer.btnSample();
            });
        });

        // The chosen color goes to selectThisColor, which also pushes it into the recent slots.
        binding.btnPalette.setOnClickListener(v -> new ColorPickerDialog(this, this::selectThisColor).show(getSupportFragmentManager(), "colorPickerDialog"));

        binding.btnNew.setOnClickListener(v -> {
            // Save current file before creating a new one
            saveOpenSkin();
            showCreateNewSkinDialog();
        });

        // Captures the selectedFileName parameter of this call, which matches the field because it
        // was assigned just above.
        binding.btnSave.setOnClickListener(v -> showSaveDialog(selectedFileName));

        binding.btnSelectChar.setOnClickListener(v -> {
            SelectCharSkinDialog selectCharSkinDialog = new SelectCharSkinDialog();
            selectCharSkinDialog.setListener(new SelectCharSkinDialog.SelectCharSkinDialogListener() {
                @Override
                public void createNewSkin(View view) {
                    // Reuses the New button's handler, so the current skin is saved before the
                    // create dialog appears.
                    binding.btnNew.callOnClick();
                }

                @Override
                public void backButtonPressed() {
                    SkinEditorActivity.this.finish();
                }
            });

            selectCharSkinDialog.show(getSupportFragmentManager(), "readPngSkinDialog");
        });

        binding.btnShowHelp.setOnClickListener(v -> showHelpActivity());

        binding.btnUndo.setOnClickListener(v -> skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) skRenderer.btnUndo();
        }));

        binding.btnRedo.setOnClickListener(v -> skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) skRenderer.btnRedo();
        }));

        binding.btnZoomInFront.setOnClickListener(v -> skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) skRenderer.btnZoomInFront();
        }));

        binding.btnRestartAll.setOnClickListener(v -> skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) skRenderer.btnRestartAll();
        }));

        // The bitmap is read inside the GL queue so it is taken between renderer operations, not
        // while the GL thread is changing it.
        binding.btnShowRes.setOnClickListener(v -> skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) {
                Bitmap bitmap = skRenderer.skPngReader.pngBitmap;
                showPreviewActivity(bitmap);
            }
        }));

        // No ripple for color buttons
        binding.btnColor6.setBackgroundColor(Color.TRANSPARENT);
        binding.btnColor5.setBackgroundColor(Color.TRANSPARENT);
        binding.btnColor4.setBackgroundColor(Color.TRANSPARENT);
        binding.btnColor3.setBackgroundColor(Color.TRANSPARENT);
        binding.btnColor2.setBackgroundColor(Color.TRANSPARENT);
        binding.btnColor1.setBackgroundColor(Color.TRANSPARENT);

        binding.btnErase.setOnClickListener(v -> {
            // Erasing paints the reader's transparent color, and index -1 lights the eraser button
            // instead of a color slot.
            skRenderer.mSelectedColor = skRenderer.skPngReader.TransparentColor;
            SkinEditorActivity.this.selectColor(-1);
        });

        binding.btnColor1.setOnClickListener(v -> userSelectedColor(0));
        binding.btnColor2.setOnClickListener(v -> userSelectedColor(1));
        binding.btnColor3.setOnClickListener(v -> userSelectedColor(2));
        binding.btnColor4.setOnClickListener(v -> userSelectedColor(3));
        binding.btnColor5.setOnClickListener(v -> userSelectedColor(4));
        binding.btnColor6.setOnClickListener(v -> userSelectedColor(5));

        // Initial state
        tintBg(binding.btnErase, inActiveColor);
        // Rotate starts active because rotate mode is selected at the end of this method.
        tintBg(binding.btnRotate, activeColor);
        tintBg(binding.btnHide, inActiveColor);
        tintBg(binding.btnHideShirt, skRenderer != null && skRenderer.isVisShel() ? activeColor : inActiveColor);
        tintBg(binding.btnPaint, inActiveColor);
        tintBg(binding.btnFill, inActiveColor);
        tintBg(binding.btnSample, inActiveColor);
        tintBg(binding.btnPalette, inActiveColor);

        // Static/normal states
        tintBg(binding.btnNew, activeColor);
        tintBg(binding.btnSave, activeColor);
        tintBg(binding.btnSelectChar, activeColor);
        tintBg(binding.btnShowHelp, activeColor);
        tintBg(binding.btnUndo, activeColor);
        tintBg(binding.btnRedo, activeColor);
        tintBg(binding.btnZoomInFront, activeColor);
        tintBg(binding.btnRestartAll, activeColor);
        tintBg(binding.btnShowRes, activeColor);

        // Set active buttons
        recentColorsLoad(selectedFileName);
        renderButtons(R.id.btnRotate);
        skGLSurfaceView.queueEvent(() -> {
            if (skRenderer != null) skRenderer.btnRotate();
        });

        if (skRenderer != null) {
            skRenderer.go(selectedFileName, prefHatDefault);
        }
        // Hides the spinner even if a load started elsewhere; handleRender shows it again for
        // later loading states.
        binding.progressCircular.setVisibility(View.GONE);
    }

    /**
     * Saves the open skin and its recent colors, before another one is created or opened.
     */
    public void saveOpenSkin() {
        if (skRenderer != null) {
            skRenderer.btnSave();
        }
        recentColorsSave(this.selectedFileName);
    }

    private void showPreviewActivity(Bitmap bitmap) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("BitmapImage", bitmap);
        startActivity(intent);
    }

    private void showHelpActivity() {
        startActivity(new Intent(this, EditorHelpActivity.class));
    }

    public void showSaveDialog(@NonNull String fileName) {
        showSaveDialog(fileName, null);
    }

    /**
     * @param file the skin that Gallery / To the game save, or null for the skin that is open
     */
    public void showSaveDialog(@NonNull String fileName, File file) {
        // Kept in a field because the dialog answers through the saveToGallery and saveToMinecraft
        // callbacks, which read it.
        fileToSave = file;
        try {
            // getPackageInfo throws NameNotFoundException when the game package is not installed,
            // so the save dialog appears only with the game present, and otherwise the no-game
            // dialog does.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.mojang.minecraftpe", 0);
            if (packageInfo != null) {
                downloadSkinViewModel.getDialogDownload(this, fileName, true, this).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            downloadSkinViewModel.getNoGameDialog(this).show();
        }
    }

    /**
     * Selects the recent color at the given index if it is fully opaque.
     */
    public void userSelectedColor(int i) {
        // Empty slots hold Color.TRANSPARENT with alpha 0, so tapping them does nothing. For
        // example 0xFFFF0000 is selected, while 0x80FF0000 is not.
        if (Color.alpha(colorsInButtons[i]) == 255) {
            skRenderer.mSelectedColor = colorsInButtons[i];
            selectColor(i);
        }
    }

    /**
     * @param clickedButtonId The unique id of the buttons clicked
     * @see R.id#btnRotate
     * @see R.id#btnHide
     * @see R.id#btnPaint
     * @see R.id#btnFill
     * @see R.id#btnSample
     */
    public void renderButtons(int clickedButtonId) {
        // Exactly one of the five mode buttons gets the active tint: the one whose id equals
        // clickedButtonId.
        tintBgView(binding.btnRotate, clickedButtonId);
        tintBgView(binding.btnHide, clickedButtonId);
        tintBgView(binding.btnPaint, clickedButtonId);
        tintBgView(binding.btnFill, clickedButtonId);
        tintBgView(binding.btnSample, clickedButtonId);

        int paletteColor = this.inActiveColor;

        // The palette is lit for palette, paint and fill, the modes that use the selected color;
        // other ids leave it inactive.
        if (clickedButtonId == R.id.btnPalette
                || clickedButtonId == R.id.btnPaint
                || clickedButtonId == R.id.btnFill) {
            paletteColor = activeColor;
        }

        binding.btnPalette.setBackgroundTintList(ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), paletteColor,
                        getTheme())));
    }

    /**
     * Toggle view backgrounds based on if their clicked state.
     */
    private void tintBgView(View view, int viewButtonId) {
        // Compares the button's own view id with the id of the clicked button.
        final boolean isActive = viewButtonId == view.getId();
        tintBg(view, isActive ? activeColor : inActiveColor);
    }

    /**
     * @param colorId Color resource, e.g. {@link R.color#white}
     * @see ColorStateList#valueOf(int)
     */
    private void tintBg(View view, int colorId) {
        view.setBackgroundTintList(
                ColorStateList.valueOf(
                        ResourcesCompat.getColor(getResources(), colorId,
                                getTheme())));
    }

    /**
     * @param i index of the selected color button, -1 for the eraser
     */
    public void selectColor(int i) {
        // Only the eraser tint depends on i. Every color button is tinted with its own stored
        // color on each call, whichever index is passed.
        tintBg(binding.btnErase, i == -1 ? activeColor : inActiveColor);

        for (int ic = 0; ic < colorsInButtons.length; ic++) {
            int id = ic == 0 ? R.id.btnColor1 : ic == 1 ? R.id.btnColor2 : ic == 2 ? R.id.btnColor3 : ic == 3 ? R.id.btnColor4 : ic == 4 ? R.id.btnColor5 : ic == 5 ? R.id.btnColor6 : -1;
            Button button = findViewById(id);

            int color = colorsInButtons[ic];
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.0 the 4 dp
            // radius becomes (int) 8.5 = 8 and the 3 dp stroke (int) 6.5 = 6.
            int cornerRadius = (int) (this.scale * 4 + 0.5f);
            drawable.setCornerRadius(cornerRadius);

            int strokeWidth = (int) (this.scale * 3 + 0.5f);
            drawable.setStroke(strokeWidth, color);

            // Use a color state list to set the button's background
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                button.setBackgroundTintList(drawable.getColor());
            } else {
                button.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
    }

    /**
     * Loads the skin by id, or shows a dialog to edit an existing skin or create a new one.
     */
    public void readPngSkin() {
        // Loads from the server when a skin id is set; handleRender opens the result. Otherwise,
        // on the first call per activity, it shows the chooser when skin files exist and the
        // create-new dialog when none do.
        boolean hasFiles = false;

        if(skin_id != null) {
            respSkin();
        } else {
            try {
                hasFiles = FileController.readFiles(this, false).length > 0;
            } catch (ValidateSkinCounterError e) {
               hasFiles = true;
            }

            // Set before showing, so a second call, for example after a cancelled search, shows no
            // dialog.
            if(!chooserDialogIsShownEarlier) {
                chooserDialogIsShownEarlier = true;
                if (hasFiles) {
                    showEditSkinChooserDialog();
                } else {
                    showCreateNewSkinDialog();
                }
            }
        }
    }

    private void showEditSkinChooserDialog() {
        EditSkinChooserDialog editSkinChooserDialog = new EditSkinChooserDialog();
        editSkinChooserDialog.setListener(new EditSkinChooserDialog.EditSkinChooserDialogListener() {
            @Override
            public void editLastSkin(String lastFileName) {
                proceedWithEditor(lastFileName);
            }

            @Override
            public void editNewSkin() {
                SkinEditorActivity.this.showCreateNewSkinDialog();
            }

            @Override
            public void throwValidateSkinCounterError() {
                SkinEditorActivity.this.showLimitEditSkinDialog();
            }
        });

        editSkinChooserDialog.show(getSupportFragmentManager(), "editSkinChooserDialog");
    }

    public void showLimitEditSkinDialog() {
        LimitEditSkinDialog limitEditSkinDialog = new LimitEditSkinDialog();

        limitEditSkinDialog.show(getSupportFragmentManager(), "limitEditSkinDialog");
    }

    public void showCreateNewSkinDialog() {
        CreateNewSkinFromTemplate createNewFileDialog = new CreateNewSkinFromTemplate();
        createNewFileDialog.show(getSupportFragmentManager(), "createNewFileDialog");
    }

    public  void showRenameNewSkinDialog(File file, int action) {
        showRenameNewSkinDialog(file, action, null);
    }

    /**
     * The listener is optional; without one the dialog is shown with no listener set here. Action
     * 1 is what the file picker path passes.
     */
    public  void showRenameNewSkinDialog(File file, int action, RenameNewSkinDialog.RenameNewSkinDialogListener listener) {
        RenameNewSkinDialog newFragment = RenameNewSkinDialog.newInstance(action, file);
        if(listener !=null) {
            newFragment.setListener(listener);
        }
        newFragment.show(getSupportFragmentManager(), "renameNewSkinDialog");
    }

    /**
     * Loads up the app's `SharedPreferences` to read a saved list of recently used colors.
     * Populates the `Button` colors based on this list.  There can be up to 6 recently used colors saved.
     * The first color becomes the selected one.
     */
    public void recentColorsLoad(@NonNull String fileName) {
        // Colors are stored per file under "prefRecentColors_" plus the file name, so each skin
        // keeps its own palette; an unknown name yields an empty string.
        String prefString = PreferenceManager.getDefaultSharedPreferences(this).getString("prefRecentColors_" + fileName, "");
        // The padding guarantees at least six fields after splitting. For example,
        // "-65536,-16711936" becomes fields "-65536", "-16711936" and empties, so slots 2 to 5
        // become transparent.
        prefString += ",,,,,,,,,,";

        // A limit of -1 keeps trailing empty fields, which the split would otherwise drop.
        String[] recentColorsString = prefString.split(",", -1);
        int iBtnId;
        for (int i = 0; i < colorsInButtons.length; i++) {
            iBtnId = i == 0 ? R.id.btnColor1 : i == 1 ? R.id.btnColor2 : i == 2 ? R.id.btnColor3 : i == 3 ? R.id.btnColor4 : i == 4 ? R.id.btnColor5 : i == 5 ? R.id.btnColor6 : -1;
            // ARGB values are stored as signed ints, so parseInt accepts the negative numbers that
            // opaque colors produce.
            colorsInButtons[i] = recentColorsString.length > i && recentColorsString[i].length() > 0 ? Integer.parseInt(recentColorsString[i]) : Color.TRANSPARENT;
            Button button = findViewById(iBtnId);
            button.setBackgroundColor(colorsInButtons[i]);
        }
        // Slot 0 becomes the active drawing color and its button is marked selected.
        if (skRenderer != null)
            skRenderer.mSelectedColor = colorsInButtons[0];
        selectColor(0);
    }

    /**
     * Saves the recently used colors as a comma-separated list for the given file.
     *
     * @see #colorsInButtons
     */
    public void recentColorsSave(@NonNull String fileName) {
        // Builds "c0,c1,...,c5" as signed ints, then drops the trailing comma; six empty slots
        // give "0,0,0,0,0,0".
        String colorsString = "";
        for (int colorsInButton : colorsInButtons) {
            colorsString += colorsInButton + ",";
        }
        if (colorsString.length() > 1) colorsString = colorsString.substring(0, colorsString.length() - 1);
        // commit() writes synchronously, so the colors are stored before onPause continues or a
        // new file is opened.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("prefRecentColors_" + fileName, colorsString).commit();
    }

    /**
     * Makes newColor the drawing color. If it is already in a slot, that slot is selected.
     * Otherwise the slots shift right, dropping slot 5, and the color goes into slot 0. For
     * example [A,B,C,D,E,F] plus G gives [G,A,B,C,D,E] with slot 0 selected.
     */
    public void selectThisColor(int newColor) {
        // Picking the color that is already active changes neither the slots nor the selection.
        if (skRenderer.mSelectedColor == newColor) return;

        skRenderer.mSelectedColor = newColor;
        int iNewSelectedColor = -1;
        for (int i = 0; i < colorsInButtons.length; i++) {
            if (colorsInButtons[i] == newColor) {
                iNewSelectedColor = i;
                break;
            }
        }
        if (iNewSelectedColor == -1) {
            colorsInButtons[5] = colorsInButtons[4];
            colorsInButtons[4] = colorsInButtons[3];
            colorsInButtons[3] = colorsInButtons[2];
            colorsInButtons[2] = colorsInButtons[1];
            colorsInButtons[1] = colorsInButtons[0];
            colorsInButtons[0] = newColor;
        }
        selectColor(iNewSelectedColor != -1 ? iNewSelectedColor : 0);
    }

    /**
     * Updates the file's last-modified time by briefly changing its length.
     */
    public void setLastModifiedToNow(File f) {
        try {
            //change timestamp of file
            RandomAccessFile fr = new RandomAccessFile(f, "rw");
            long len = fr.length();
            // Growing the file by one byte and shrinking it back leaves the content unchanged but
            // counts as a write, so the file system sets the modification time. Any failure is
            // ignored and the file is left alone.
            fr.setLength(len + 1);
            fr.setLength(len);
            fr.close();
        } catch (Exception e) {
        }
    }

    /**
     * A straight-forward shortcut for `getResources().getString(R.string....)`.
     *
     */
    private String getStringFromRes(int id) {
        return getResources().getString(id);
    }

    /**
     * Save the .png image to the device's gallery.
     */
    @Override
    public void saveToGallery() {
        // The open skin is saved first so the file copied out has the latest edits. Without
        // permission, the save is retried from onRequestPermissionsResult once access is granted.
        skRenderer.btnSave();
        // fileToSave set by showSaveDialog takes priority; null falls back to the file the
        // renderer has open.
        File fFile = fileToSave != null ? fileToSave : skRenderer.skPngReader.fFile;

        // Only Android 6.0 and later need runtime permissions for the copy.
        if (!isMarshmallowOrHigher()) {
            FileUtils.saveToGallery(this, fFile);
        } else if (hasPermission()) {
            FileUtils.saveToGallery(this, fFile);
        } else {
            requestPermissions(downloadSkinViewModel.getPermissions(), savePermissionsRequestCode);
        }

    }

    @Override
    public void saveToMinecraft() {
        // Saves the open skin first so a pack built from the renderer's file holds the latest
        // edits.
        skRenderer.btnSave();
        File fFile = fileToSave != null ? fileToSave : skRenderer.skPngReader.fFile;

        try {
            MCPackUtils mcPackUtils = new MCPackUtils(this.getApplication());
            // Wraps the skin file in a pack inside the view model's custom skins folder, then
            // hands that pack to the game import; a JSON failure while building it is logged and
            // shown as a toast.
            File pack = mcPackUtils.makePack(downloadSkinViewModel.getCustomSkinsFolder(), fFile);
            downloadSkinViewModel.importToGame(this, pack);
        } catch (JSONException e) {
            Log.e("saveToMinecraft", e.getMessage());
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Any search result, including a cancel, ends in readPngSkin. A returned id replaces
        // skin_id and starts a server load; otherwise the earlier id or the chooser logic applies.
        if(requestCode == SEARCH_RESULT) {
            if (resultCode == RESULT_OK && resultData != null) {
                String skin_id = resultData.getStringExtra("skin_id");
                if (skin_id != null) {
                    this.skin_id = skin_id;
                }
            }
            readPngSkin();
        } else if (requestCode == PICK_PNG_FILE && resultCode == RESULT_OK) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().
            Uri uri;
            if (resultData != null) {
                uri = resultData.getData();
                if (uri != null) {
                    try {
                        getBitmapFromUri(uri);
                    } catch (IOException e) {
                        Log.d("PICK_PNG_FILE", e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Creates no bitmap: it copies the picked document into a temporary file through
     * FileController and opens the rename dialog with action 1 for it, unless the skin-count limit
     * is hit, in which case the limit dialog is shown.
     */
    private void getBitmapFromUri(Uri uri) throws IOException {
        try {
            File file = FileController.createTempFileFromUri(this, uri);
            showRenameNewSkinDialog(file,  1);
        } catch (ValidateSkinCounterError e) {
            showLimitEditSkinDialog();
        }
    }

    public void showDeleteCharSkinDialog()
    {
        DeleteCharSkinDialog deleteCharSkinDialog = new DeleteCharSkinDialog();

        deleteCharSkinDialog.show(getSupportFragmentManager(), "deleteCharSkinDialog");
    }
}

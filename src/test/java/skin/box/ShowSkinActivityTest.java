/*
 * Tests ShowSkinActivity, the skin detail screen, against the local catalogue server. It covers
 * the shown details, liking, downloading to the gallery or to the game as a pack, deleting,
 * sharing, editing, the language of texts, the storage permission, hiding ads for premium users
 * and closing on a failed load. setUp installs the game's package and grants image access, so
 * download paths are available unless a test removes them. Each test opens a skin by id through
 * the intent and waits until the loading view is gone.
 */
package skin.box;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static skin.box.Screens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import skin.box.API.AppConfig;
import skin.box.Rendering.threedimension.ui.Skin3DView;
import skin.box.Room.LikeDB;
import skin.box.Utils.FileUtils;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.ui.SkinEditorActivity;
import skin.box.stubs.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class ShowSkinActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The @After reset also runs first, so a test starts without singletons left set by
        // earlier ones.
        dropSingletons();
        CatalogueServer.start();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // A package with the game's name makes the screen treat the game as installed; the test
        // for the store page removes it again.
        shadowOf(app.getPackageManager()).installPackage(game);
        // With image access granted, the gallery download needs no permission request; the
        // permission test denies it instead.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
    }

    /**
     * The app's singletons (preferences, the Like table) outlive a test's Application, and so do
     * the FileProvider's roots (in this test's folders).
     */
    @After
    public void dropSingletons() throws Exception {
        MainTestBase.resetSingletons();
    }

    private ShowSkinActivity open(String id) {
        // skin_id selects the catalogue entry; rl_load turning GONE marks the end of loading.
        Intent intent = new Intent(app, ShowSkinActivity.class).putExtra("skin_id", id);
        ShowSkinActivity activity = Robolectric.buildActivity(ShowSkinActivity.class, intent).setup().get();
        waitFor("skin", () -> activity.findViewById(R.id.rl_load).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(ShowSkinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int heart(ShowSkinActivity activity) {
        // Gives the resource id the like icon's drawable was created from, to compare with
        // R.drawable.ic_like and ic_unlike.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a view of the dialog the screen opened last. */
    private static void clickInDialog(int id) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the dialog is showing, so a stale, dismissed dialog fails here instead of taking
        // the click.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void showsTheSkinAndLikesAndDownloadsIt() {
        ShowSkinActivity activity = open("1");
        assertEquals("Red Knight", text(activity, R.id.tv_name_skin));
        assertEquals("Heroes", text(activity, R.id.tv_cat));
        assertEquals("30", text(activity, R.id.tv_like_count));
        assertEquals("120", text(activity, R.id.tv_download_count));
        assertEquals("400", text(activity, R.id.tv_views));
        // the skin in 3D
        waitFor("3D view", () -> activity.findViewById(R.id.sk) instanceof Skin3DView);
        // NowSkin holds the skin bitmap the screen loaded; a height of 64 shows the served picture
        // arrived.
        assertEquals(64, NowSkin.getInstance().getCurrents().getHeight());

        // like, then unlike: heart, count, Like table, server
        waitFor("heart", () -> heart(activity) == R.drawable.ic_unlike);
        // The request counts are read before clicking, so each like or unlike must add exactly one
        // request for its own path.
        int likes = CatalogueServer.requests("api/like-1"), unlikes = CatalogueServer.requests("api/nolike-1");
        activity.findViewById(R.id.ll_like).performClick();
        waitFor("heart", () -> heart(activity) == R.drawable.ic_like);
        assertEquals("31", text(activity, R.id.tv_like_count));
        // Liking adds a row for the skin to the Like table, and unliking removes it again.
        assertNotNull(LikeDB.getInstance(app).likesDAO().getLikeBySkinId("1"));
        waitFor("server", () -> CatalogueServer.requests("api/like-1") == likes + 1);
        activity.findViewById(R.id.ll_like).performClick();
        waitFor("heart", () -> heart(activity) == R.drawable.ic_unlike);
        assertEquals("30", text(activity, R.id.tv_like_count));
        assertNull(LikeDB.getInstance(app).likesDAO().getLikeBySkinId("1"));
        waitFor("server", () -> CatalogueServer.requests("api/nolike-1") == unlikes + 1);

        // download to the gallery; the button becomes delete, which removes the picture
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Red Knight.png");
        // The download button opens a chooser dialog; rl_gallery saves the picture under the
        // skin's name in the public Pictures folder.
        activity.findViewById(R.id.rl_download).performClick();
        clickInDialog(R.id.rl_gallery);
        waitFor("download", () -> text(activity, R.id.tv_btn).equals("Delete"));
        assertTrue(picture.isFile());
        // Once downloaded, the same button asks to confirm a delete; the file is gone right after
        // the confirming click.
        activity.findViewById(R.id.rl_download).performClick();
        clickInDialog(R.id.rl_yes);
        assertFalse(picture.exists());
        assertEquals("Download", text(activity, R.id.tv_btn));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSkinTheServerCannotGiveClosesTheScreenWithAMessage() {
        // an error status to every request, then no server at all
        for (String api : new String[]{CatalogueServer.start() + "down/", "http://127.0.0.1:1/"}) {
            // The base URL is set before the activity is built so its requests use it, and toasts
            // are reset so the message read belongs to this run.
            System.setProperty(AppConfig.BASE_URL_PROPERTY, api);
            ShadowToast.reset();
            Intent intent = new Intent(app, ShowSkinActivity.class).putExtra("skin_id", "1");
            ShowSkinActivity activity = Robolectric.buildActivity(ShowSkinActivity.class, intent).setup().get();
            waitFor("closed", activity::isFinishing);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void helpShareAndEditInTheEditor() {
        ShowSkinActivity activity = open("2");
        activity.findViewById(R.id.iv_help).performClick();
        // Help starts HelpsActivity and share wraps its intent in a chooser.
        assertEquals(HelpsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Editing passes the same skin_id to SkinEditorActivity and finishes this screen.
        activity.findViewById(R.id.iv_edit_skin).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(SkinEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("skin_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "de")
    public void theNameAndCategoryFollowTheLanguage() {
        ShowSkinActivity activity = open("1");
        // Under the "de" qualifier, the name and the category come in German.
        assertEquals("Roter Ritter", text(activity, R.id.tv_name_skin));
        assertEquals("Helden", text(activity, R.id.tv_cat));
    }

    @Test
    public void theGameGetsAOneSkinPackThatTheScreenLaterDeletes() {
        ShowSkinActivity first = open("1");
        first.findViewById(R.id.rl_download).performClick();
        // rl_mine hands the skin to the game as a one-skin pack with the MIME type
        // application/minecraft.
        clickInDialog(R.id.rl_mine);
        Intent[] game = new Intent[1];
        // A one-element array lets the lambda hand the captured intent back to the test.
        waitFor("the game", () -> (game[0] = shadowOf(first).getNextStartedActivity()) != null);
        assertEquals("application/minecraft", game[0].getType());
        File pack = new File(FileUtils.getCustomSkinsFolder(app), "Red Knight.mcpack");
        assertTrue(pack.isFile());
        assertEquals("Delete", text(open("1"), R.id.tv_btn));   // a screen opened later finds the pack

        // The first screen, still open, also switches to Delete after its own download, and
        // confirming removes the pack.
        first.findViewById(R.id.rl_download).performClick();     // so does Delete right after the download
        clickInDialog(R.id.rl_yes);
        assertFalse(pack.exists());
        assertEquals("Download", text(first, R.id.tv_btn));
    }

    @Test
    public void withoutTheGameTheDownloadOffersItsStorePage() {
        // Without the game, confirming the download opens the game's store page through a market:
        // URI.
        shadowOf(app.getPackageManager()).removePackage("com.mojang.minecraftpe");
        ShowSkinActivity activity = open("1");
        activity.findViewById(R.id.rl_download).performClick();
        clickInDialog(R.id.rl_yes);
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutStoragePermissionTheDownloadAsksForItAndGoesOn() {
        // With image access denied, the gallery choice asks for it with request code 104.
        shadowOf(app).denyPermissions(READ_MEDIA_IMAGES);
        ShowSkinActivity activity = open("1");
        activity.findViewById(R.id.rl_download).performClick();
        clickInDialog(R.id.rl_gallery);
        waitFor("permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the download then goes on, showing a
        // new dialog rather than the one open before.
        activity.onRequestPermissionsResult(104, new String[]{READ_MEDIA_IMAGES}, new int[]{0});
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPremiumUserSeesNoBannerNorRemoveAds() {
        // Premium is saved before the screen opens, so the banner and the remove-ads button are
        // GONE from the start.
        SharedPreferencesUtils.getInstance(app).savePremium(true);
        ShowSkinActivity activity = open("1");
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_remove).getVisibility());
    }
}

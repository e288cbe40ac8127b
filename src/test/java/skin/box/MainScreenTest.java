/*
 * One Robolectric test per main-screen feature, each starting from the launcher with the catalogue
 * served locally. Together they cover the splash refresh, the age dialog, category filtering and
 * opening a skin, and search. They also check that likes made in search carry over, plus building
 * and installing a skin set, the drawer links, and back and exit. The helpers contents, score and
 * fragment are reused by the rules tests.
 */
package skin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import skin.box.API.Response.Content;
import skin.box.Room.NewSkinDB;
import skin.box.Utils.FileUtils;
import skin.box.ui.MainListFragment;
import skin.box.ui.SearchListFragment;

/** One test per main-screen feature, each from the launcher against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainTestBase {

    @Test
    public void startRefreshesCatalogueAndOpensMainOnce() {
        // The first start stores the catalogue and opens MainActivity.
        Intent next = runSplash();
        Screens.waitFor("settings stored", () -> prefs().getSettings() != null);
        List<Content> stored = prefs().getSkinsList();
        assertEquals(SKINS, stored.size());
        // The first refresh marks every stored skin as new, so both counts match.
        assertEquals(stored.size(), NewSkinDB.getInstance(RuntimeEnvironment.getApplication()).newSkinDAO().getAllNewSkins().size());
        assertTrue(prefs().getLastUpdate() > 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        runSplash();   // a second start the same day refreshes nothing and still goes on
    }

    @Test
    public void ageDialogSavesAgeAndDrawerOpensItAgain() {
        MainActivity main = launchMain(false);
        Dialog age = ShadowDialog.getLatestDialog();
        assertTrue(age.isShowing());
        ((SeekBar) age.findViewById(R.id.seekBar)).setProgress(17);
        // The age label follows the seek bar's progress.
        assertEquals("17", ((TextView) age.findViewById(R.id.tv_age)).getText().toString());
        // The privacy link opens a VIEW intent.
        click(age, R.id.tv_pp);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // Confirming closes the dialog and stores the chosen age.
        click(age, R.id.cv_confirm);
        assertFalse(age.isShowing());
        assertEquals(17, prefs().getSelectAge());

        openDrawer(main);
        click(main.getWindow().getDecorView(), R.id.nav_age);
        // The drawer's age entry shows a new dialog rather than the old one.
        assertTrue(ShadowDialog.getLatestDialog() != age && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void catalogueListFiltersAndOpensSkins() {
        MainActivity main = launchMain(true);
        RecyclerView cats = main.findViewById(R.id.rv_categories);
        // The strip holds one "All" entry plus one entry per category in the data.
        assertEquals(1 + CATEGORIES, cats.getAdapter().getItemCount());
        assertEquals("All", ((TextView) cats.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        List<Content> shown = contents(main);
        assertEquals(SKINS, shown.size());
        // Rows are in descending order of downloads plus likes. Ties are allowed.
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(score(shown.get(i - 1)) >= score(shown.get(i)));
        }
        assertEquals(shown.get(0).getNames().getEn(), ((TextView) row(main, 0).findViewById(R.id.tv_name_map)).getText().toString());

        // A tap on the heart swaps its drawable to ic_like.
        click(row(main, 0), R.id.iv_like);
        Screens.waitFor("heart filled", () -> shadowOf(((ImageView) row(main, 0).findViewById(R.id.iv_like)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_like);

        // Child 1 is the first real category, whose id is "1".
        cats.getChildAt(1).performClick();
        // An always-true condition only pumps the main looper once, so the queued filtering runs.
        Screens.waitFor("category filtered", () -> true);
        for (Content c : contents(main)) {
            assertEquals("1", c.getCategory());
        }
        // Strictly fewer rows proves the filter actually removed skins.
        assertTrue(contents(main).size() < shown.size());

        // A row tap opens ShowSkinActivity with that row's skin id as the skin_id extra.
        row(main, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowSkinActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(contents(main).get(0).getId(), open.getStringExtra("skin_id"));

        // Without premium, the edit button shows the pro offer instead of the editor.
        click(row(main, 0), R.id.edit_skin_button);
        Screens.waitFor("pro offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.cv_get_pro) != null);
    }

    @Test
    public void searchFiltersAsYouTypeClearsAndGoesBack() {
        MainActivity main = launchMain(true);
        Content target = contents(main).get(3);
        click(main.getWindow().getDecorView(), R.id.iv_search);
        Screens.waitFor("search screen", () -> fragment(main) instanceof SearchListFragment);
        // The menu bar is hidden while the search screen shows.
        assertEquals(View.GONE, main.findViewById(R.id.menu_container).getVisibility());

        EditText et = main.findViewById(R.id.et_search);
        // The upper-cased first four letters of a name must still find the skin, so matching
        // ignores case.
        et.setText(target.getNames().getEn().substring(0, 4).toUpperCase());
        Screens.waitFor("results", () -> skinsAdapter(main) != null);
        assertTrue(contents(main).stream().anyMatch(c -> c.getId().equals(target.getId())));

        click(main.getWindow().getDecorView(), R.id.iv_clear);
        assertEquals("", et.getText().toString());
        // Clearing removes the adapter entirely rather than leaving an empty one.
        assertNull(skinsList(main).getAdapter());

        click(main.getWindow().getDecorView(), R.id.iv_back_search);
        Screens.waitFor("main list", () -> fragment(main) instanceof MainListFragment);
        // Going back restores the main list fragment and shows the menu again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_container).getVisibility());
    }

    @Test
    public void aLikeGivenInSearchShowsOnTheMainListAndInFavouritesOnce() {
        MainActivity main = launchMain(true);
        Content target = contents(main).get(3);
        // The adapter position is taken before leaving the main list. It counts ad rows, unlike
        // the index into contents.
        int pos = skinsAdapter(main).getStates().indexOf(target);
        click(main.getWindow().getDecorView(), R.id.iv_search);
        Screens.waitFor("search screen", () -> fragment(main) instanceof SearchListFragment);
        ((EditText) main.findViewById(R.id.et_search)).setText(target.getNames().getEn());
        Screens.waitFor("results", () -> skinsAdapter(main) != null);
        // The full English name puts the target first in the results.
        assertEquals(target.getId(), contents(main).get(0).getId());
        click(row(main, 0), R.id.iv_like);
        Screens.waitFor("heart filled", () -> liked(row(main, 0)));

        main.onBackPressed();
        Screens.waitFor("main list", () -> fragment(main) instanceof MainListFragment);
        // The heart at the remembered position is filled once the main list is back.
        Screens.waitFor("heart filled on the main list", () -> liked(row(main, pos)));
        openDrawer(main);
        click(main.getWindow().getDecorView(), R.id.nav_fav);
        settleDrawer(main, false);
        Screens.waitFor("favourites", () -> skinsList(main).getAdapter() != null);
        // Favourites hold exactly one skin, so the like was stored once.
        assertEquals(1, contents(main).size());
        assertEquals(target.getId(), contents(main).get(0).getId());
    }

    /**
     * Compares the resource id the heart's drawable was created from.
     */
    static boolean liked(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId() == R.drawable.ic_like;
    }

    @Test
    public void skinSetInstallsOnePackIntoTheGame() throws Exception {
        MainActivity main = launchMain(true);
        View panel = main.findViewById(R.id.ll_button_container);
        // The set panel stays hidden until a skin is selected.
        assertEquals(View.GONE, panel.getVisibility());
        click(row(main, 0), R.id.is_selected);
        click(row(main, 1), R.id.is_selected);
        Screens.waitFor("panel", () -> panel.getVisibility() == View.VISIBLE);
        // Two skins ticked, over the free cap of 24.
        assertEquals("2/24", ((TextView) main.findViewById(R.id.tv_info)).getText().toString());

        click(main.getWindow().getDecorView(), R.id.rl_info);
        // The random fill ticks min(24, rows). With 12 skins plus one ad row that is 13, so the
        // label reads "13/24".
        click(ShadowDialog.getLatestDialog(), R.id.rl_top_skin);
        int all = skinsAdapter(main).getItemCount();
        assertEquals(Math.min(24, all) + "/24", ((TextView) main.findViewById(R.id.tv_info)).getText().toString());
        click(main.getWindow().getDecorView(), R.id.rl_info);
        click(ShadowDialog.getLatestDialog(), R.id.rl_clear_all);
        Screens.waitFor("panel hidden", () -> panel.getVisibility() == View.GONE);
        // Rows 0 and 2 come before ad position 8, so their positions equal their contents indices.
        click(row(main, 0), R.id.is_selected);
        click(row(main, 2), R.id.is_selected);
        List<String> names = new ArrayList<>();
        names.add(contents(main).get(0).getNames().getEn());
        names.add(contents(main).get(2).getNames().getEn());

        click(main.getWindow().getDecorView(), R.id.rl_install);
        // The first install asks for permission. Its request is captured and any started activity
        // is drained, so the next getNextStartedActivity sees the store link.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(main).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Feeds request code 104 with result 0, which is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(104, asked, new int[]{0});
        Dialog noGame = ShadowDialog.getLatestDialog();
        // Without the game, a yes/no prompt shows, and yes opens the game's store page.
        assertTrue(noGame.isShowing() && noGame.findViewById(R.id.rl_no) != null);
        click(noGame, R.id.rl_yes);
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(main).getNextStartedActivity().getDataString());
        noGame.dismiss();

        installGame();
        click(main.getWindow().getDecorView(), R.id.rl_install);
        // With the game installed, install shows the download dialog, and rl_mine builds the pack.
        Screens.waitFor("download dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rl_mine) != null
                && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.rl_mine);
        Intent[] view = new Intent[1];
        Screens.waitFor("pack opened", () -> (view[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The pack opens with MIME type application/minecraft. Its file is named after the app and
        // sits in the custom skins folder.
        assertEquals("application/minecraft", view[0].getType());
        File pack = new File(FileUtils.getCustomSkinsFolder(main), main.getString(R.string.app_name) + ".mcpack");
        try (ZipFile zip = new ZipFile(pack)) {
            for (String name : names) {
                // Each chosen skin must be in the zip as an entry ending with <English name>.png.
                assertTrue(name, zip.stream().anyMatch(e -> e.getName().endsWith(name + ".png")));
            }
        }
    }

    @Test
    public void drawerLinksBackAndExit() {
        MainActivity main = launchMain(true);
        View decor = main.getWindow().getDecorView();
        openDrawer(main);
        // The drawer shows the app's version label.
        assertEquals("ver. 1.54", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        click(decor, R.id.nav_rate);
        assertEquals("market://details?id=skin.box", shadowOf(main).getNextStartedActivity().getDataString());
        // With activity checks on and only the web address resolved below, the store link finds no
        // handler and rate falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no store app: the web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=skin.box"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(decor, R.id.nav_rate);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
        // Turned off again so later intents start without any resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(decor, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        click(decor, R.id.nav_our);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://"));
        click(decor, R.id.tv_pp);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        click(decor, R.id.nav_close);
        settleDrawer(main, false);

        openDrawer(main);
        // Back first closes an open drawer instead of leaving the screen.
        main.onBackPressed();
        settleDrawer(main, false);
        click(decor, R.id.iv_search);
        Screens.waitFor("search", () -> fragment(main) instanceof SearchListFragment);
        main.onBackPressed();
        Screens.waitFor("main list", () -> fragment(main) instanceof MainListFragment);
        // On the main list, back opens the exit dialog. "No" keeps the activity running and "yes"
        // finishes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit, R.id.rl_no);
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.rl_yes);
        assertTrue(main.isFinishing());
    }

    /**
     * Only Content rows are kept, so indices here drift from adapter positions after each ad row.
     */
    static List<Content> contents(MainActivity main) {
        List<Content> list = new ArrayList<>();
        for (Object o : skinsAdapter(main).getStates()) {
            if (o instanceof Content) {
                list.add((Content) o);
            }
        }
        return list;
    }

    /**
     * The key the main list's order check expects rows to be sorted by.
     */
    static int score(Content c) {
        return c.getDownloads() + c.getLikes();
    }

    /**
     * Whichever fragment currently fills the fl_fragments container.
     */
    static Object fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
    }
}

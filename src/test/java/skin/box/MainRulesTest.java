/*
 * Checks the rules the main screen rests on, each run from the launcher on fresh app state. Free
 * lists get an ad row after every eight skins and cap a set at 24, while premium lists have no ads
 * and cap a set at 100. The drawer filters favourites, new and top 100, a random fill stops at the
 * end of a short list, and offline the stored list still shows. Search matches English, Russian
 * and German names, and pack downloads stop at a daily limit. Several tests replace the stored
 * catalogue through seedSkins after the splash has stored it.
 */
package skin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import skin.box.API.AppConfig;
import skin.box.API.ModelAd;
import skin.box.API.Response.Content;
import skin.box.API.Response.Skins;
import skin.box.Adapters.SkinsAdapter;
import skin.box.Room.Like;
import skin.box.Room.NewSkin;
import skin.box.Room.NewSkinDAO;
import skin.box.Room.NewSkinDB;
import skin.box.Room.repo.LikesRepo;
import skin.box.view_models.MainActivityViewModel;

/** The rules that the main screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest extends MainTestBase {

    /**
     * Seeds 120 skins, marks s3 and s5 as new and likes s7 and s9. It then checks the ad layout,
     * the 24-item cap and the three drawer filters.
     */
    @Test
    public void freeListsGetAdRowsAndSetsOf24AndTheDrawerFiltersFavouritesNewAndTop100() {
        Intent start = runSplash();
        // Must come after runSplash, which is what stores the catalogue that seedSkins clones.
        seedSkins(120);
        NewSkinDAO marks = NewSkinDB.getInstance(RuntimeEnvironment.getApplication()).newSkinDAO();
        // The splash marks every skin new, so all marks are deleted first. That leaves only s3 and
        // s5 for the New filter.
        for (NewSkin n : marks.getAllNewSkins()) {
            marks.delete(n);
        }
        marks.insertAll(new NewSkin("s3"));
        marks.insertAll(new NewSkin("s5"));
        LikesRepo likes = new LikesRepo(RuntimeEnvironment.getApplication());
        likes.insertAll(new Like("s7"));
        likes.insertAll(new Like("s9"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Screens.waitFor("skins", () -> skinsList(main).getAdapter() != null);

        List<Object> all = skinsAdapter(main).getStates();
        for (int i = 0; i < all.size(); i++) {
            // An ad sits wherever (i + 1) % 9 == 0, at indices 8, 17, 26 and so on, which is one
            // ad after every eight skins.
            assertEquals("row " + i, (i + 1) % 9 == 0, all.get(i) instanceof ModelAd);
        }
        // With 120 skins, 120 / 8 = 15 ads give 135 rows. The last row, index 134, is itself an ad
        // because 135 % 9 == 0.
        assertEquals(120 + 120 / 8, all.size());

        SkinsAdapter adapter = skinsAdapter(main);
        // Only rows of view type 1 are ticked, so ad rows are stepped over. Rows 0..26 hold ads at
        // 8, 17 and 26, which leaves 24 skins by index 25 and ends the loop there.
        for (int i = 0, ticked = 0; ticked < 24; i++) {
            if (adapter.getItemViewType(i) == 1) {
                assertTrue(adapter.toggleSelection(i));
                ticked++;
            }
        }
        // Position 30 is an unticked skin row, but the 24-item cap is already reached, so the
        // toggle is refused.
        assertFalse(adapter.toggleSelection(30));
        Screens.waitFor("panel", () -> "24/24".equals(((TextView) main.findViewById(R.id.tv_info)).getText().toString()));

        clickDrawer(main, R.id.nav_fav);
        assertEquals(Set.of("s7", "s9"), ids(main));
        clickDrawer(main, R.id.nav_new);
        assertEquals(Set.of("s3", "s5"), ids(main));
        // Downloads run 0..119 with likes reset to 0, so the top 100 start with s119 and leave out
        // the 20 lowest, s0..s19. s1 is one of those.
        clickDrawer(main, R.id.nav_top);
        List<Content> top = MainScreenTest.contents(main);
        assertEquals(100, top.size());
        assertEquals("s119", top.get(0).getId());
        assertFalse(ids(main).contains("s1"));
    }

    /**
     * Premium: no ad rows, and a set may reach 100 skins.
     */
    @Test
    public void premiumListsHaveNoAdRowsAndSetsUpTo100() {
        prefs().savePremium(true);
        Intent start = runSplash();
        seedSkins(120);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Screens.waitFor("skins", () -> skinsList(main).getAdapter() != null);
        Screens.waitFor("skin rows on screen", () -> skinsList(main).getChildCount() > 0);   // no banner: the list still fills the screen
        // Both a skin row and the category strip must have real height, so the list is not
        // squeezed to nothing.
        assertTrue(row(main, 0).getHeight() > 0 && main.findViewById(R.id.rv_categories).getHeight() > 0);
        SkinsAdapter adapter = skinsAdapter(main);
        assertFalse(adapter.getStates().stream().anyMatch(o -> o instanceof ModelAd));
        // With no ad rows, positions 0..99 are all skins, so each of the first 100 toggles is
        // accepted.
        for (int i = 0; i < 100; i++) {
            assertTrue(adapter.toggleSelection(i));
        }
        // The 101st skin is refused.
        assertFalse(adapter.toggleSelection(100));
        Screens.waitFor("panel", () -> "100/100".equals(((TextView) main.findViewById(R.id.tv_info)).getText().toString()));
        View list = main.findViewById(R.id.fl_fragments);
        View panel = main.findViewById(R.id.include_group_download);
        // The download panel must sit below the list and reach the bottom of its parent.
        Screens.waitFor("panel below the list", () -> list.getHeight() > 0 && panel.getTop() >= list.getBottom()
                && panel.getBottom() == ((View) panel.getParent()).getHeight());
    }

    @Test
    public void randomFillOfAShortListStopsAtItsEnd() {
        // Uses the server's 12 skins, so a free list has 13 rows: ad position 8 falls inside them.
        MainActivity main = launchMain(true);
        SkinsAdapter adapter = skinsAdapter(main);
        adapter.selectRandomSkins(24);
        // selectRandomSkins(24) cannot reach 24 from 13 rows, so it stops once every row is
        // ticked.
        assertEquals(SKINS + 1, adapter.getSelectedItemCount());   // every row, the ad row too
        // The panel shows 13 over the free cap of 24.
        Screens.waitFor("panel", () -> (SKINS + 1 + "/24").equals(((TextView) main.findViewById(R.id.tv_info)).getText().toString()));

        for (int round = 0; round < 5; round++) {   // a draw of a ticked row does not count: the one free row is taken
            adapter.clearSelection();
            // Ticks positions 1..12, leaving position 0 as the only free row. The random fill must
            // still find it, and five rounds vary the random draws.
            for (int i = 1; i <= SKINS; i++) {
                adapter.toggleSelection(i);
            }
            adapter.selectRandomSkins(24);
            assertEquals(SKINS + 1, adapter.getSelectedItemCount());
        }
        adapter.clearSelection();
        adapter.toggleSelection(3);
        assertEquals(Set.of(2, 4), adapter.selectPositionSkins(2, 2, new HashSet<>()));   // two from 2, the ticked 3 skipped
    }

    @Test
    public void beforeTheCategoriesArriveTheNewFilterWorksAndOfflineTheStoredSkinsShow() throws Exception {
        // The first run marks every stored skin new.
        Intent start = runSplash();   // stores the list and marks every skin new
        // A socket bound to a free loopback port accepts connections but never replies, so the
        // catalogue request hangs. try-with-resources closes the socket after the block.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {   // never answers
            System.setProperty(AppConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            MainActivity waiting = Robolectric.buildActivity(MainActivity.class, start).setup().get();
            clickDrawer(waiting, R.id.nav_new);
            // While the catalogue is pending, the New filter yields an empty adapter rather than
            // failing.
            assertEquals(0, skinsAdapter(waiting).getItemCount());   // no list loaded yet
        }
        // Nothing listens on port 1, so the connection fails at once and the main list falls back
        // to the skins stored by the splash.
        System.setProperty(AppConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/");   // no server there
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Screens.waitFor("stored skins", () -> skinsList(offline).getChildCount() > 0);
    }

    @Test
    public void searchMatchesEnglishRussianAndGermanNames() {
        MainActivity main = launchMain(true);
        MainActivityViewModel vm = new ViewModelProvider(main).get(MainActivityViewModel.class);
        // Takes the first skin with a Russian name and the first with a German name. The third
        // query upper-cases the Russian skin's English name to check that case is ignored.
        Content ru = MainScreenTest.contents(main).stream().filter(c -> c.getNames().getRu() != null).findFirst().get();
        Content de = MainScreenTest.contents(main).stream().filter(c -> c.getNames().getDe() != null).findFirst().get();
        for (String q : new String[]{ru.getNames().getRu(), de.getNames().getDe(), ru.getNames().getEn().toUpperCase()}) {
            vm.fillSearchSkinsAdapter(q);
            Screens.waitFor("results", () -> vm.getSkinsAdapterSearchLD().getValue() != null);
            // The German query expects the German-named skin. The other two queries expect the
            // Russian-named one.
            String want = q.equals(de.getNames().getDe()) ? de.getId() : ru.getId();
            assertTrue(q, vm.getSkinsAdapterSearchLD().getValue().getStates().stream()
                    .anyMatch(o -> o instanceof Content && ((Content) o).getId().equals(want)));
        }
        // A query of only spaces resets the search LiveData to null rather than to an empty list.
        vm.fillSearchSkinsAdapter("   ");
        Screens.waitFor("cleared", () -> vm.getSkinsAdapterSearchLD().getValue() == null);
    }

    @Test
    public void setGoesToTheGalleryAndPackDownloadsStopAtTheDailyLimit() {
        // With the game installed, the download dialog opens instead of the no-game prompt.
        installGame();
        MainActivity main = launchMain(true);
        MainActivityViewModel vm = new ViewModelProvider(main).get(MainActivityViewModel.class);
        // Granting the view model's permissions up front lets downloads run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(vm.getPermissions());
        List<String> names = new ArrayList<>();
        names.add(MainScreenTest.contents(main).get(0).getNames().getEn());
        names.add(MainScreenTest.contents(main).get(1).getNames().getEn());

        int packs = 0;
        // The cap of 10 only guards against an endless loop. The loop ends at the first limit
        // toast.
        while (packs < 10) {
            ShadowToast.reset();
            skinsAdapter(main).toggleSelection(0);   // each download clears the set
            skinsAdapter(main).toggleSelection(1);
            // Remembers the current dialog, so a newly shown download dialog can be told apart
            // from it.
            Dialog before = ShadowDialog.getLatestDialog();
            vm.downloadSelectedItems(main);
            Screens.waitFor("dialog or limit " + packs, () -> ShadowToast.getLatestToast() != null
                    || ShadowDialog.getLatestDialog() != before);
            if (ShadowToast.getLatestToast() != null) {
                break;
            }
            Dialog download = ShadowDialog.getLatestDialog();
            // Round 0 saves to the gallery and every later round installs as a pack.
            click(download, packs == 0 ? R.id.rl_gallery : R.id.rl_mine);
            if (packs == 0) {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Gallery saves are written as <English name>.png into the public Pictures folder.
                Screens.waitFor("gallery", () -> names.stream().allMatch(n -> new File(pictures, n + ".png").exists()));
            } else {
                Screens.waitFor("pack", () -> shadowOf(main).getNextStartedActivity() != null);
            }
            packs++;
        }
        assertEquals(main.getString(R.string.packages_downloaded_error), ShadowToast.getTextOfLatestToast());
        // Six downloads finish and the seventh attempt meets the limit toast.
        assertEquals(6, packs);
    }

    /**
     * Replaces the stored catalogue with n clones of its first skin, with ids s0..s(n-1),
     * downloads equal to the index and likes 0. It needs prefs to already hold skins from a splash
     * run.
     */
    private void seedSkins(int n) {
        Skins skins = prefs().getSkins();
        Content base = skins.getContents().get(0);
        List<Content> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(copy(base, "s" + i, i));
        }
        skins.setContents(list);
        prefs().setSkins(skins);
    }

    private static Content copy(Content base, String id, int downloads) {
        Gson gson = new Gson();
        // A JSON round trip makes each clone a separate object, so setting its id and counters
        // leaves base and the other clones untouched.
        Content c = gson.fromJson(gson.toJson(base), Content.class);
        c.setId(id);
        c.setDownloads(downloads);
        c.setLikes(0);
        return c;
    }

    /**
     * Opens the drawer, taps the entry and waits for the drawer to close. It then waits until the
     * list has an adapter again.
     */
    private static void clickDrawer(MainActivity main, int id) {
        openDrawer(main);
        click(main.getWindow().getDecorView(), id);
        settleDrawer(main, false);
        Screens.waitFor("list", () -> skinsList(main).getAdapter() != null);
    }

    /**
     * Ids of the listed skins. contents skips ad rows.
     */
    private static Set<String> ids(MainActivity main) {
        return MainScreenTest.contents(main).stream().map(Content::getId).collect(Collectors.toSet());
    }
}

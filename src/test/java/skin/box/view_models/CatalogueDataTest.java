/*
 * Drives the app's catalogue code under Robolectric against CatalogueServer and checks the results
 * in shared preferences, NewSkinDB, the likes repository and the exported pack. refresh runs the
 * splash update and waits until it reports it has finished. The tests cover the first list load, a
 * later merged load, a settings-only refresh, failing requests, the daily pack-download counter
 * and its hidden file, the .mcpack export and likes. setUp restarts the server and resets the
 * singletons before every test. All asynchronous results are collected through await, which keeps
 * running the main looper until a condition holds.
 */
package skin.box.view_models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import skin.box.MainTestBase;
import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Content;
import skin.box.API.Response.GetSkin;
import skin.box.API.Response.Settings;
import skin.box.API.Response.Skins;
import skin.box.R;
import skin.box.Room.Like;
import skin.box.Room.NewSkin;
import skin.box.Room.NewSkinDB;
import skin.box.Room.repo.LikesRepo;
import skin.box.Utils.DateUtils;
import skin.box.Utils.FileUtils;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.stubs.CatalogueServer;

/** The catalogue data through the app's own classes, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDataTest {
    private Application app;
    private SharedPreferencesUtils prefs;

    @Before
    public void setUp() throws Exception {
        CatalogueServer.start();
        // prefs is fetched only after this reset, so each test reads the instance that getInstance
        // returns after the reset.
        MainTestBase.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        prefs = SharedPreferencesUtils.getInstance(app);
    }

    @Test
    public void firstLoadStoresListAndSettingsAndMarksEverySkinNew() throws Exception {
        refresh();
        List<Content> stored = prefs.getSkinsList();
        assertEquals(12, stored.size());
        // The two sets are compared whole, so every stored skin must have a NewSkin row and no
        // extra row may exist.
        assertEquals(ids(stored), newSkinIds());
        assertEquals(Integer.valueOf(5), prefs.getSettings().getAdsC());
        assertTrue(prefs.getLastUpdate() > 0);
    }

    @Test
    public void laterLoadMergesTheListAndARecentListOnlyRefreshesSettings() throws Exception {
        refresh();
        // an older stored list: skins 11 and 12 not yet known, a skin the server dropped, stale counts
        Skins old = prefs.getSkins();
        List<Content> contents = old.getContents();
        contents.removeIf(c -> c.getId().equals("11") || c.getId().equals("12"));
        Content gone = new Gson().fromJson("{\"id\":\"gone\",\"names\":{\"en\":\"Gone\"},\"likes\":1,\"downloads\":1}", Content.class);
        contents.add(gone);
        contents.get(0).setLikes(0);
        contents.get(0).setDownloads(0);
        prefs.setSkins(old);
        // Three days is 3 × 86,400,000 ms, so the next refresh loads and merges the list again
        // instead of only refreshing the settings.
        prefs.getPrefs().edit().putLong("lastUpdate", System.currentTimeMillis() - 3 * 86_400_000L).commit();
        // Taken before the refresh so the check below can expect exactly one more settings
        // request.
        int settingsCalls = CatalogueServer.requests("api/settings");

        refresh();
        List<Content> stored = prefs.getSkinsList();
        List<String> expected = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
        List<String> storedIds = new ArrayList<>();
        for (Content c : stored) storedIds.add(c.getId());
        // The merged list follows the server's order 1 to 12, and the locally added "gone" entry
        // is dropped.
        assertEquals(expected, storedIds);
        // The marks from the first load no longer count; only the ids missing from the older
        // stored list, 11 and 12, are marked new.
        assertEquals(new HashSet<>(Arrays.asList("11", "12")), newSkinIds());
        // Counts come from the fresh list: skin 1's zeroed likes and downloads read 30 and 120
        // again.
        assertEquals(Integer.valueOf(30), stored.get(0).getLikes());
        assertEquals(Integer.valueOf(120), stored.get(0).getDownloads());
        assertEquals(settingsCalls + 1, CatalogueServer.requests("api/settings"));

        // list loaded a day ago, a full refresh every 3 days, settings not asked for a day: only the
        // settings are fetched, and the list's day count goes on
        prefs.setSettingsJson(new Gson().fromJson("{\"list_update\":3,\"ads_c\":99}", Settings.class));
        // Worked case: the list is 1 day old against a list_update of 3, so the list is not due. A
        // lastRequestTimestamp of 0 makes the settings due.
        long listLoaded = System.currentTimeMillis() - 86_400_000L;
        prefs.getPrefs().edit().putLong("lastRequestTimestamp", 0).putLong("lastUpdate", listLoaded).commit();
        int listCalls = CatalogueServer.requests("api/skins/list");
        refresh();
        // Equal counts before and after show that no list request was made.
        assertEquals(listCalls, CatalogueServer.requests("api/skins/list"));
        assertEquals(settingsCalls + 2, CatalogueServer.requests("api/settings"));
        // The 99 set above is replaced by the fetched 5, so the fetched settings overwrite the
        // stored ones.
        assertEquals(Integer.valueOf(5), prefs.getSettings().getAdsC());
        assertEquals(12, prefs.getSkinsList().size());
        // A settings-only refresh leaves lastUpdate exactly at listLoaded, so the list's day count
        // is not restarted.
        assertEquals(listLoaded, prefs.getLastUpdate());
    }

    @Test
    public void requestsAnsweredWithAnErrorLetTheSplashGoOnAndKeepTheStoredSettings() throws Exception {
        // Requests under this "down/" path are the ones the test expects to be answered with an
        // error.
        String down = CatalogueServer.start() + "down/";
        System.setProperty(AppConfig.BASE_URL_PROPERTY, down);
        // refresh still returns here, so the finished signal is posted even when every request
        // fails.
        refresh();
        assertNull(prefs.getSkins());

        CatalogueServer.start();
        // This successful refresh stores the list and settings that the failing refresh below must
        // keep.
        refresh();
        prefs.getPrefs().edit().putLong("lastRequestTimestamp", 0).commit();   // the settings are due, the list is not
        System.setProperty(AppConfig.BASE_URL_PROPERTY, down);
        refresh();
        // The stored ads_c of 5 is still there after the settings request failed.
        assertEquals(Integer.valueOf(5), prefs.getSettings().getAdsC());
    }

    @Test
    public void dailyPackCountSurvivesReinstallAndChecksDoNotCount() {
        String today = DateUtils.getThisDate();
        // Six download events, then two syncs; the count stays at 6, so syncing adds nothing to
        // it.
        for (int i = 0; i < 6; i++) prefs.savePackageDownloadEvent();
        prefs.synchronizedSharedPreferences();
        prefs.synchronizedSharedPreferences();
        assertEquals(6, prefs.getPackageDownloadEventCounter());
        // The hidden file holds "date:count" for the current day.
        assertEquals(today + ":6", FileUtils.readHideSavePackageVal());

        // app data wiped, the hidden file stays: today's count comes back
        prefs.getPrefs().edit().clear().commit();
        // With prefs wiped, sync restores both the date and the count of 6 from the hidden file,
        // because its date is today.
        prefs.synchronizedSharedPreferences();
        assertEquals(today, prefs.getPackageDownloadEventDate());
        assertEquals(6, prefs.getPackageDownloadEventCounter());

        // a count from an earlier day does not carry over
        prefs.getPrefs().edit().clear().commit();
        // The file now records a count of 6 for an earlier day.
        FileUtils.saveHideSettings("01.01.2000:6");
        prefs.synchronizedSharedPreferences();
        assertEquals(today, prefs.getPackageDownloadEventDate());
        // The old count of 6 is dropped: sync switches to today with a count of 1.
        assertEquals(1, prefs.getPackageDownloadEventCounter());
    }

    @Test
    public void chosenSkinsGoToTheGameAsOnePack() throws Exception {
        DownloadSkinActivityViewModel vm = new DownloadSkinActivityViewModel(app);
        // Grants exactly the permissions the view model reports, so the export does not stop on a
        // permission check.
        shadowOf(app).grantPermissions(vm.getPermissions());
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        // Skins 1 and 5 are fetched synchronously through the app's own Retrofit interface.
        List<GetSkin> skins = Arrays.asList(api.getSkin("1").execute().body(), api.getSkin("5").execute().body());
        // A set-up activity lets its shadow capture the intent the export starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the callback lambda can flip the flag that await polls.
        boolean[] done = {false};

        vm.downloadAndExportToMinecraft(activity, skins, () -> done[0] = true);
        await(() -> done[0]);

        // The started intent hands the pack over with the application/minecraft type and a content
        // URI from the skin.box.provider authority.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/minecraft", intent.getType());
        assertEquals("skin.box.provider", intent.getData().getAuthority());
        String appName = app.getString(R.string.app_name);
        File folder = vm.getCustomSkinsFolder();
        // The folder named after the app is gone after export; only the .mcpack file in the same
        // folder remains.
        assertFalse(new File(folder, appName).exists());
        // One export counts as one pack download.
        assertEquals(1, prefs.getPackageDownloadEventCounter());
        try (ZipFile zip = new ZipFile(new File(folder, appName + ".mcpack"))) {
            JSONObject manifest = new JSONObject(read(zip, "manifest.json"));
            assertEquals("skin_pack", manifest.getJSONArray("modules").getJSONObject(0).getString("type"));
            JSONArray list = new JSONObject(read(zip, "skins.json")).getJSONArray("skins");
            Set<String> textures = new HashSet<>();
            for (int i = 0; i < list.length(); i++) textures.add(list.getJSONObject(i).getString("texture"));
            // Texture file names follow the skins' names: "Red Knight" for skin 1 and "Fox" for
            // skin 5.
            assertEquals(new HashSet<>(Arrays.asList("Red Knight.png", "Fox.png")), textures);
            // Every texture listed in skins.json must also be an entry in the zip.
            for (String t : textures) assertNotNull(t, zip.getEntry(t));
            try (InputStream in = zip.getInputStream(zip.getEntry("Fox.png"))) {
                // Byte equality with the server's file for skin 5 shows the image is packed
                // unchanged.
                assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/catalogue/skins/5.png").toPath()), in.readAllBytes()));
            }
            // Language keys take the form skin.<app name>.<skin name>.
            assertTrue(read(zip, "texts/en_US.lang").contains("skin." + appName + ".Red Knight=Red Knight"));
        }
    }

    @Test
    public void likesAreStoredFoundBySkinAndDeletedAndSent() throws Exception {
        DownloadSkinActivityViewModel vm = new DownloadSkinActivityViewModel(app);
        LikesRepo repo = new LikesRepo(app);
        List<List<Like>> seen = new ArrayList<>();
        // Records every value the likes LiveData emits; values arrive as await runs the main
        // looper.
        repo.getAllLikesLD().observeForever(seen::add);
        // Baseline count, so the wait below looks for exactly one new like request.
        int likes = CatalogueServer.requests("api/like-3");

        vm.setLike("3");
        vm.setLike("4");
        // The like stored for skin 3 carries that id as its map id.
        assertEquals("3", repo.getLikeBySkinId("3").getMapId());
        assertEquals(2, repo.getAllLikes().size());
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2);
        // setLike sends its request off the test thread, so the test waits for the count to go up
        // by one.
        await(() -> CatalogueServer.requests("api/like-3") == likes + 1);

        vm.setUnlike("3");
        assertNull(repo.getLikeBySkinId("3"));
        assertNotNull(repo.getLikeBySkinId("4"));
        await(() -> seen.get(seen.size() - 1).size() == 1);
        // The unlike request is only required to have arrived at least once.
        await(() -> CatalogueServer.requests("api/nolike-3") >= 1);
    }

    /**
     * Refreshes through the splash view model and waits until getRequestConsentInfoUpdate holds
     * true, which happens after a successful load and after a failed one.
     */
    private void refresh() throws Exception {
        SplashActivityViewModel vm = new SplashActivityViewModel(app);
        vm.update(app);
        await(() -> Boolean.TRUE.equals(vm.getRequestConsentInfoUpdate().getValue()));
    }

    private Set<String> newSkinIds() {
        Set<String> ids = new HashSet<>();
        for (NewSkin n : NewSkinDB.getInstance(app).newSkinDAO().getAllNewSkins()) ids.add(n.getSkinId());
        return ids;
    }

    private static Set<String> ids(List<Content> contents) {
        Set<String> ids = new HashSet<>();
        for (Content c : contents) ids.add(c.getId());
        return ids;
    }

    /**
     * Reads an entry as UTF-8 text; for a missing entry getEntry gives null and getInputStream
     * throws.
     */
    private static String read(ZipFile zip, String name) throws Exception {
        try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Polls every 10 ms and fails with "timed out" once 10 seconds have passed.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Runs everything posted to the main looper so far; callbacks and LiveData values
            // posted there would otherwise not be delivered while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

/*
 * Drives SkinEditorActivity under Robolectric through its start-up dialogs and its skin sources:
 * templates, a catalogue id, the catalogue list, search, a random pick and a file import. It also
 * drives the file menu and both save paths, then checks the editor folder on disk and the
 * renderer's fields. Each test builds a fresh activity with start and reaches each dialog fragment
 * by its tag through dialog. It acts on views with click, type and row, which idle the main looper
 * so posted work lands before the next assertion. Catalogue calls go to CatalogueServer, so
 * download tests poll with waitFor.
 */
package skin.box.skineditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;

import skin.box.MainTestBase;
import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Content;
import skin.box.API.Response.Skins;
import skin.box.R;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.controllers.SkRenderer;
import skin.box.skineditor.ui.SearchSkinActivity;
import skin.box.skineditor.ui.SkinEditorActivity;
import skin.box.stubs.CatalogueServer;

/** The skin editor's start, sources, files and output against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkinEditorTest {
    /** Body faces of the standard model: 8x8x8 head, 8x12x4 torso, four 4x12x4 limbs. */
    private static final int MODEL_FACES = 1632;

    /**
     * Runs before each test: resets singletons, starts the catalogue server, empties preferences
     * so no premium flag or stored catalogue carries over, grants image reading and reports an
     * OpenGL ES 2.0 device.
     */
    @Before
    public void setUp() throws Exception {
        MainTestBase.resetSingletons();
        CatalogueServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the cleared preferences are in place before any activity
        // reads them.
        SharedPreferencesUtils.getInstance(app).getPrefs().edit().clear().commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 reads as version 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void tearDown() throws Exception {
        // Resets again after each test so the next one starts from the same state setUp builds.
        MainTestBase.resetSingletons();
    }

    // ---- editor start

    @Test
    public void newSkinFromTemplateIsNamedAndOpensWithItsModel() {
        // With an empty editor folder the editor opens the new-file dialog straight away, with no
        // chooser first.
        SkinEditorActivity a = start(null);
        click(dialog(a, "createNewFileDialog"), R.id.rl_steve);
        Dialog rename = dialog(a, "renameNewSkinDialog");
        // Picking the steve template pre-fills the name field with the template's name.
        assertEquals("steve", ((EditText) rename.findViewById(R.id.et_name)).getText().toString());
        type(rename, "Hero");
        click(rename, R.id.rl_save);
        // The saved file is the typed name plus .png inside the editor folder.
        assertTrue(new File(editorDir(), "Hero.png").exists());
        assertOpen(a, "Hero.png");
    }

    @Test
    public void nameDialogRefusesExistingAndBadNames() throws Exception {
        // One stored skin makes the editor show the chooser first, so New has to be tapped to
        // reach the template dialog.
        putSkin("Taken.png");
        SkinEditorActivity a = start(null);
        click(dialog(a, "editSkinChooserDialog"), R.id.rl_new);
        click(dialog(a, "createNewFileDialog"), R.id.rl_alex);
        Dialog rename = dialog(a, "renameNewSkinDialog");
        type(rename, "Taken");
        click(rename, R.id.rl_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.errFileExists)));
        // A name with slashes points into folders that don't exist, so saving fails with the
        // general error rather than the exists error.
        type(rename, "no/such/dir");
        click(rename, R.id.rl_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.errError)));
        // The dialog stays open after both refusals, and the folder still holds only Taken.png, so
        // neither attempt wrote a file.
        assertTrue(rename.isShowing());
        assertEquals(1, editorDir().list().length);
    }

    @Test
    public void chooserOffersTheLastEditedSkin() throws Exception {
        // Old is dated a minute back, so Recent is the newest by modification time and is what
        // rl_last should open.
        putSkin("Old.png").setLastModified(System.currentTimeMillis() - 60_000);
        putSkin("Recent.png");
        SkinEditorActivity a = start(null);
        click(dialog(a, "editSkinChooserDialog"), R.id.rl_last);
        assertOpen(a, "Recent.png");
    }

    // ---- editor sources

    @Test
    public void skinIdFromTheCatalogueDownloadsIntoTheEditorFolderAndOpensAnUnknownIdCloses() {
        // Fetches the catalogue from the local server; its first entry's id is one the server
        // knows.
        Content skin = catalogue().get(0);
        SkinEditorActivity a = start(skin.getId());
        // The download finishes off the main thread, so the test polls until the selected name
        // becomes the English name plus .png.
        waitFor(() -> (skin.getNames().getEn() + ".png").equals(a.selectedFileName));
        assertTrue(new File(editorDir(), a.selectedFileName).exists());
        assertOpen(a, a.selectedFileName);

        // The server answers an unknown id with 404; the activity then finishes and toasts the
        // general error with the code appended.
        SkinEditorActivity unknown = start("no-such-skin");         // the catalogue answers 404
        waitFor(unknown::isFinishing);
        assertEquals(unknown.getString(R.string.errError) + " 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sixthSkinOfAFreeUserShowsTheLimitDialogAndTheDeleteDialogRemovesOne() throws Exception {
        // Six stored skins make a free user hit the limit dialog instead of a download.
        for (int i = 1; i <= 6; i++) putSkin("s" + i + ".png");
        SkinEditorActivity a = start(catalogue().get(0).getId());
        Dialog limit = dialog(a, "limitEditSkinDialog");
        assertEquals(View.VISIBLE, limit.findViewById(R.id.rl_get_pro).getVisibility());
        // Still six files, so nothing was downloaded while the limit dialog is up.
        assertEquals(6, editorDir().list().length);
        click(limit, R.id.rl_delete);
        ListView list = dialog(a, "deleteCharSkinDialog").findViewById(R.id.list_item);
        assertEquals(6, list.getAdapter().getCount());
        // Deleting the first row removes its file, and the adapter drops the row at once, leaving
        // five of each.
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(5, editorDir().list().length);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void premiumUserMayKeepMoreThanFiveSkins() throws Exception {
        for (int i = 1; i <= 6; i++) putSkin("s" + i + ".png");
        // With the premium flag saved, the limit is skipped and the download adds a seventh file.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).savePremium(true);
        Content skin = catalogue().get(0);
        SkinEditorActivity a = start(skin.getId());
        waitFor(() -> (skin.getNames().getEn() + ".png").equals(a.selectedFileName));
        assertEquals(7, editorDir().list().length);
    }

    @Test
    public void catalogueListDialogOpensTheTappedSkin() throws Exception {
        // The list dialog gets its skins from preferences, so the catalogue is stored there before
        // the editor starts.
        List<Content> skins = storeCatalogue();
        SkinEditorActivity a = start(null);
        click(dialog(a, "createNewFileDialog"), R.id.rl_from_skin_list);
        RecyclerView rv = dialog(a, "createNewSkinFromList").findViewById(R.id.rv_skins);
        // RecyclerView binds rows only after layout passes, so the test waits until the first
        // holder exists.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> a.selectedFileName.endsWith(".png"));
        // Which entry sits first is not fixed here, so the test only checks that the opened name
        // matches some catalogue entry.
        assertTrue(skins.stream().anyMatch(c -> a.selectedFileName.equals(c.getNames().getEn() + ".png")));
        assertOpen(a, a.selectedFileName);
    }

    @Test
    public void searchInTheCatalogueReturnsTheSkinToOpen() throws Exception {
        Content skin = storeCatalogue().get(0);
        SkinEditorActivity a = start(null);
        click(dialog(a, "createNewFileDialog"), R.id.rl_search_in_catalogue);
        // Search is launched for a result; the test plays both sides by building
        // SearchSkinActivity from that same intent.
        Intent forSearch = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SearchSkinActivity.class.getName(), forSearch.getComponent().getClassName());

        SearchSkinActivity search = Robolectric.buildActivity(SearchSkinActivity.class, forSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(skin.getNames().getEn());
        RecyclerView rv = search.findViewById(R.id.rv_maps_search);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // receiveResult hands the search's result intent to the editor as its activity result,
        // which then downloads and opens the skin.
        shadowOf(a).receiveResult(forSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> (skin.getNames().getEn() + ".png").equals(a.selectedFileName));
        assertOpen(a, a.selectedFileName);
    }

    @Test
    public void randomFromTheCatalogueOpensAStoredSkin() throws Exception {
        List<Content> skins = storeCatalogue();
        SkinEditorActivity a = start(null);
        // The random pick draws from the stored list, so only membership in it can be asserted.
        click(dialog(a, "createNewFileDialog"), R.id.rl_random_from_catalogue);
        waitFor(() -> a.selectedFileName.endsWith(".png"));
        assertTrue(skins.stream().anyMatch(c -> a.selectedFileName.equals(c.getNames().getEn() + ".png")));
    }

    @Test
    public void importFromAFileIsForPremiumUsersAndGoesThroughTheNameDialog() throws Exception {
        // A free user gets the upgrade dialog with cv_get_pro instead of a document picker, so
        // nothing is started for a result.
        SkinEditorActivity free = start(null);
        click(dialog(free, "createNewFileDialog"), R.id.rl_from_folder);
        assertNull(shadowOf(free).getNextStartedActivityForResult());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cv_get_pro));

        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).savePremium(true);
        // Copies the asset into the editor folder and moves it to the cache directory, so the
        // import comes from outside and the folder starts empty.
        File picked = putSkin("picked.png");
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.move(picked.toPath(), outside.toPath());
        SkinEditorActivity a = start(null);
        click(dialog(a, "createNewFileDialog"), R.id.rl_from_folder);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Returns a file Uri as the picked document; the editor then asks for a name before the
        // skin is opened.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(outside)));
        type(dialog(a, "renameNewSkinDialog"), "Imported");
        click(dialog(a, "renameNewSkinDialog"), R.id.rl_save);
        assertOpen(a, "Imported.png");
    }

    // ---- editor files and output

    @Test
    public void selectCharacterDialogListsTheSkinsAndOpensTheTappedOne() throws Exception {
        putSkin("Alpha.png");
        // Beta is a minute older, so the list orders it second and shows names without the .png
        // suffix.
        putSkin("Beta.png").setLastModified(System.currentTimeMillis() - 60_000);
        SkinEditorActivity a = start(null);
        dialog(a, "editSkinChooserDialog").dismiss();
        a.findViewById(R.id.btnSelectChar).performClick();
        ListView list = dialog(a, "readPngSkinDialog").findViewById(R.id.list_item);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Beta", list.getAdapter().getItem(1));
        row(list, 1).performClick();
        assertOpen(a, "Beta.png");
    }

    @Test
    public void selectCharacterMenuRenamesCopiesAndDeletes() throws Exception {
        putSkin("Alpha.png");
        SkinEditorActivity a = start(null);
        dialog(a, "editSkinChooserDialog").dismiss();
        a.findViewById(R.id.btnSelectChar).performClick();
        ListView list = dialog(a, "readPngSkinDialog").findViewById(R.id.list_item);

        // A long press opens the per-file menu; send starts a chooser whose wrapped intent carries
        // a Uri under the app's provider authority.
        row(list, 0).performLongClick();
        click(dialog(a, "pickFileMenuDialog"), R.id.rl_send);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("skin.box.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        row(list, 0).performLongClick();
        click(dialog(a, "pickFileMenuDialog"), R.id.rl_copy);
        type(dialog(a, "renameNewSkinDialog"), "Twin");
        click(dialog(a, "renameNewSkinDialog"), R.id.rl_save);
        assertTrue(new File(editorDir(), "Alpha.png").exists() && new File(editorDir(), "Twin.png").exists());

        // After the copy there are two rows, and row 0 may be either file, so the menu title is
        // read to learn which one gets renamed.
        row(list, 0).performLongClick();
        String menuFor = ((android.widget.TextView) dialog(a, "pickFileMenuDialog").findViewById(R.id.tv_title)).getText().toString();
        click(dialog(a, "pickFileMenuDialog"), R.id.rl_rename);
        type(dialog(a, "renameNewSkinDialog"), "Renamed");
        click(dialog(a, "renameNewSkinDialog"), R.id.rl_save);
        assertFalse(new File(editorDir(), menuFor + ".png").exists());
        assertTrue(new File(editorDir(), "Renamed.png").exists());
        // Renaming keeps the count at two: one file is replaced, none is added.
        assertEquals(2, list.getAdapter().getCount());

        row(list, 0).performLongClick();
        // Delete asks for confirmation first, and the file stays until rl_yes is tapped.
        click(dialog(a, "pickFileMenuDialog"), R.id.rl_delete);
        assertEquals(2, editorDir().list().length);
        click(dialog(a, "infoTwoBtnDialog"), R.id.rl_yes);
        assertEquals(1, editorDir().list().length);
    }

    @Test
    public void saveToTheGameWritesOnePackAndToTheGalleryAPng() throws Exception {
        // Installing a package under the game's name makes the save dialog offer the rl_mine
        // option.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        putSkin("Hero.png");
        SkinEditorActivity a = start(null);
        click(dialog(a, "editSkinChooserDialog"), R.id.rl_last);

        a.findViewById(R.id.btnSave).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.rl_mine);
        // Saving to the game writes exactly one .mcpack into the custom skins folder and starts an
        // intent typed for the game to import it.
        File[] packs = a.downloadSkinViewModel.getCustomSkinsFolder().listFiles((d, n) -> n.endsWith(".mcpack"));
        assertEquals(1, packs.length);
        Intent toGame = shadowOf(a).getNextStartedActivity();
        assertEquals("application/minecraft", toGame.getType());

        a.findViewById(R.id.btnSave).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.rl_gallery);
        // The gallery option writes the skin under its own file name into the public Pictures
        // folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hero.png").exists());
    }

    @Test
    public void saveWithoutTheGameShowsTheNoGameDialog() throws Exception {
        putSkin("Hero.png");
        SkinEditorActivity a = start(null);
        click(dialog(a, "editSkinChooserDialog"), R.id.rl_last);
        a.findViewById(R.id.btnSave).performClick();
        // Without the game's package the save button shows a dialog with a yes button and no
        // rl_mine option.
        idle();
        Dialog noGame = ShadowDialog.getLatestDialog();
        assertNull(noGame.findViewById(R.id.rl_mine));
        assertNotNull(noGame.findViewById(R.id.rl_yes));
        assertTrue(noGame.isShowing());
    }

    // ---- helpers

    private static SkinEditorActivity start(String skinId) {
        // skin_id is the extra the editor reads to download a catalogue skin on start; null leaves
        // it out, so the editor opens its local dialogs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinEditorActivity.class);
        if (skinId != null) intent.putExtra("skin_id", skinId);
        // setup runs the activity through create, start and resume; the idle that follows lets the
        // first dialog fragment attach before tests look for it.
        SkinEditorActivity a = Robolectric.buildActivity(SkinEditorActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void assertOpen(SkinEditorActivity a, String fileName) {
        assertEquals(fileName, a.selectedFileName);
        SkRenderer renderer = renderer(a);
        // An empty lastError means the renderer loaded the PNG without failure, and fFile shows
        // which file it read.
        assertEquals("", renderer.lastError);
        assertEquals(new File(editorDir(), fileName), renderer.skPngReader.fFile);
        // 1632 is the sum of all faces: head 6×64 = 384, torso 2×(96+32+48) = 352, four limbs
        // 4×2×(48+16+48) = 896.
        assertEquals(MODEL_FACES, renderer.squaresUsed);
    }

    private static SkRenderer renderer(SkinEditorActivity a) {
        try {
            // skRenderer is private, so it is read by reflection; a renamed field fails the test
            // as an AssertionError.
            Field f = SkinEditorActivity.class.getDeclaredField("skRenderer");
            f.setAccessible(true);
            return (SkRenderer) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static File editorDir() {
        // All stored skins live in this subfolder of the app's external Pictures directory, which
        // is what every file count checks.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SkinBoxEditor");
    }

    private static File putSkin(String name) throws Exception {
        File f = new File(editorDir(), name);
        f.getParentFile().mkdirs();
        // Each stored skin is a copy of the bundled steve.png asset; REPLACE_EXISTING lets a name
        // be written twice without an error.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("steve.png")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /** The catalogue's skins, as the stand-in serves them. */
    private static List<Content> catalogue() {
        try {
            // execute runs the call synchronously on the test thread; any failure, including a
            // null body, becomes an AssertionError.
            return AppConfig.getRetrofit().create(ApiConfig.class).getSkins().execute().body().getContents();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the catalogue list as the start-up refresh does. */
    private static List<Content> storeCatalogue() {
        List<Content> list = catalogue();
        // Wraps the list in a Skins object because setSkins stores that type, not a bare list.
        Skins skins = new Skins();
        skins.setContents(list);
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setSkins(skins);
        return list;
    }

    private static Dialog dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        // Fragment commits and dialog creation happen on later looper passes, so this polls until
        // the tagged fragment is a DialogFragment with its Dialog built; a wrong tag times out.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void click(Dialog d, int id) {
        View v = d.findViewById(id);
        // Fails with the id in the message when the view is absent from this dialog, rather than
        // with a NullPointerException.
        assertNotNull("no view " + id, v);
        v.performClick();
        // Idles after the click so the dialogs, toasts and file work it posts are in place for the
        // next step.
        idle();
    }

    /**
     * Works only on dialogs with an et_name field; setting the text does not save, so click on
     * rl_save must follow.
     */
    private static void type(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.et_name)).setText(text);
    }

    /** Row {@code pos} of a shown list. */
    private static View row(ListView list, int pos) {
        idle();
        // getChildAt counts from the first visible row, so the adapter position is offset by
        // getFirstVisiblePosition; the idle before lets the list lay out its rows.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        assertNotNull("no row " + pos, row);
        return row;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline of fifteen seconds; each round sleeps 20 ms so background threads
        // can progress, then idles the main looper so their posted results run.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

}

/*
 * Tests the skin editor through SkinEditorActivity. setUp clears all preferences, reports OpenGL
 * ES 2.0 support and grants storage access. It writes a one-colour 64x64 tester.png as the only
 * file in the editor's folder, opens it through the chooser's "edit last" and reads the private
 * SkRenderer by reflection. The tests cover the tool buttons and their tints, the colour picker
 * and the recent colours kept per file, erase with undo and redo, the help dialogs and help
 * screen, the 3D preview, dialogs kept across recreation, conversion of a 64x32 skin, and the
 * select-character and delete-skins lists. Tool clicks change the renderer through the GL thread,
 * so click waits for that thread; dialogs are looked up by fragment tag and are null once
 * dismissed.
 */
package skin.box.skineditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import skin.box.MainTestBase;
import skin.box.NowSkin;
import skin.box.R;
import skin.box.Rendering.threedimension.ui.Skin3DView;
import skin.box.SkinFragment;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.controllers.SkPngReader;
import skin.box.skineditor.controllers.SkRenderer;
import skin.box.skineditor.ui.EditorHelpActivity;
import skin.box.skineditor.ui.PreviewActivity;
import skin.box.skineditor.ui.SkinEditorActivity;

/** The editor tools, the preview and the select-character / delete-skins dialogs, through SkinEditorActivity on an opened skin. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // Bitmap.createBitmap copies a mutable bitmap, as undo steps need
public class EditorToolsTest {
    /**
     * SKIN is the test skin's colour; ACTIVE and INACTIVE are the background tints of a
     * highlighted and a plain tool button.
     */
    static final int SKIN = 0xFF3366CC, ACTIVE = 0xFF03DAC5, INACTIVE = Color.WHITE;
    /**
     * Same order as the renderer modes in the first test, from rotate to sample.
     */
    static final int[] MODE_BUTTONS = {R.id.btnRotate, R.id.btnHide, R.id.btnPaint, R.id.btnFill, R.id.btnSample};

    /**
     * The controller is kept so tests can pause and recreate the activity; renderer is filled in
     * by open.
     */
    ActivityController<SkinEditorActivity> controller;
    SkinEditorActivity editor;
    SkRenderer renderer;

    @Before
    public void setUp() throws Exception {
        MainTestBase.resetSingletons();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.getInstance(app).getPrefs().edit().clear().commit();   // so do the prefs
        // The default preferences hold each file's recent colours under prefRecentColors_ plus the
        // file name; clearing them makes every file start with no saved colours.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 is OpenGL ES 2.0 in ConfigurationInfo's encoding, with the major version in the
        // upper 16 bits.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // putSkin writes tester.png first, then every other file in its folder is deleted, so
        // lists and the skin limit start from this single skin.
        for (File old : putSkin("tester.png", SKIN).getParentFile().listFiles()) {
            if (!old.getName().equals("tester.png")) old.delete();
        }
        open();
    }

    /**
     * PNG is lossless, so pixels read back exactly; the file is returned so callers can change its
     * modification time.
     */
    static File putSkin(String name, int color) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SkinBoxEditor");
        dir.mkdirs();
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        skin.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the editor and opens the skin with the chooser's "edit last". */
    void open() throws Exception {
        controller = Robolectric.buildActivity(SkinEditorActivity.class).setup();
        editor = controller.get();
        idle();
        // The chooser dialog shows as the editor starts, and rl_last opens the most recently
        // changed skin.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_last).performClick();
        idle();
        // skRenderer is private, so it is read by reflection to check modes, colours and the
        // bitmap directly.
        Field f = SkinEditorActivity.class.getDeclaredField("skRenderer");
        f.setAccessible(true);
        renderer = (SkRenderer) f.get(editor);
        assertEquals("tester.png", editor.selectedFileName);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the renderer calls queued on the GL thread finish. */
    void click(int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        // GLSurfaceView runs queued events in order, so once this latch opens, every event the
        // click queued before it has run; the wait is capped at 5 s.
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) editor.findViewById(R.id.gl_surface_view)).queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }

    int tint(int id) {
        // Reads the default colour of the button's background tint list, which is how the editor
        // marks an active tool.
        return editor.findViewById(id).getBackgroundTintList().getDefaultColor();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps, about 2 s, then fails if the condition still
        // does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    Dialog dialog(String tag) {
        Fragment f = editor.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment gives null, so a null result means that dialog was dismissed.
        return f == null ? null : ((DialogFragment) f).getDialog();
    }

    @Test
    public void modeButtonsSetTheRendererModeAndHighlightOnlyThemselves() throws Exception {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(editor);
        // Both help flags are turned off, so rotate and hide set their mode without opening a help
        // dialog.
        prefs.setShowHelpMovingDialog(false);
        prefs.setShowHelpSelectedDialog(false);
        int[] modes = {SkRenderer.USERMOD_ROTATE, SkRenderer.USERMOD_HIDE, SkRenderer.USERMOD_PAINT,
                SkRenderer.USERMOD_FILL, SkRenderer.USERMOD_SAMPLE};
        // Goes from sample back to rotate, so every click changes the mode away from the previous
        // one.
        for (int i = modes.length - 1; i >= 0; i--) {
            click(MODE_BUTTONS[i]);
            assertEquals(modes[i], renderer.userMode);
            for (int b : MODE_BUTTONS) assertEquals(b == MODE_BUTTONS[i] ? ACTIVE : INACTIVE, tint(b));
            boolean paints = MODE_BUTTONS[i] == R.id.btnPaint || MODE_BUTTONS[i] == R.id.btnFill;
            // The palette button is highlighted only while paint or fill is the active mode.
            assertEquals(paints ? ACTIVE : INACTIVE, tint(R.id.btnPalette));
        }
        boolean shell = renderer.isVisShel();
        click(R.id.btnHideShirt);
        assertEquals(!shell, renderer.isVisShel());
        // After the toggle, the button is ACTIVE exactly when the shell layer is visible.
        assertEquals(shell ? INACTIVE : ACTIVE, tint(R.id.btnHideShirt));
    }

    @Test
    public void paletteColourGoesToTheFrontOfTheRecentColoursSavedPerFile() throws Exception {
        assertEquals(SKIN, editor.colorsInButtons[0]);            // a new file starts with its own colour
        click(R.id.btnPalette);
        Dialog picker = dialog("colorPickerDialog");
        EditText hex = picker.findViewById(R.id.selectColor);
        // The picker opens with #FF0000 in its hex field.
        assertEquals("#FF0000", hex.getText().toString());
        View hue = picker.findViewById(R.id.brightnessSlide), field = picker.findViewById(R.id.colorPickerView);
        // The y of 1 is near the top; x counts one third of the track, taken here as width minus
        // height, after a start half the height in from the edge, and one third of the 360° hue
        // circle is 120°.
        touch(hue, hue.getHeight() / 2f + (hue.getWidth() - hue.getHeight()) / 3f, 1);   // one third: green
        // The right edge at the top of the field gives full saturation and full value.
        touch(field, field.getWidth(), 0);                                                  // full colour
        picker.findViewById(R.id.rl_yes).performClick();
        idle();
        assertNull(dialog("colorPickerDialog"));
        int green = editor.colorsInButtons[0];
        float[] hsv = new float[3];
        Color.colorToHSV(green, hsv);
        assertEquals(120f, hsv[0], 2f);
        // Saturation and value are both at most 1, so their product near 1 means each is full.
        assertEquals(1f, hsv[1] * hsv[2], 0.01f);
        assertEquals(green, renderer.mSelectedColor);
        assertEquals(green, tint(R.id.btnColor1));

        click(R.id.btnPalette);                                    // emptied, then typed in hex
        hex = dialog("colorPickerDialog").findViewById(R.id.selectColor);
        hex.requestFocus();
        hex.getText().clear();
        // Characters are inserted one by one at the cursor, as typing would, and the field shows
        // them behind a #.
        for (char c : "12AB34".toCharArray()) hex.getText().insert(hex.getSelectionEnd(), String.valueOf(c));
        assertEquals("#12AB34", hex.getText().toString());
        picker = dialog("colorPickerDialog");
        picker.findViewById(R.id.rl_yes).performClick();
        idle();
        // Recent colours hold six slots, newest first, with 0 in unused ones: the typed colour,
        // then green, then the file's own colour.
        int[] recent = {0xFF12AB34, green, SKIN, 0, 0, 0};
        assertArrayEquals(recent, editor.colorsInButtons);

        click(R.id.btnPalette);                                    // cancel changes nothing
        picker = dialog("colorPickerDialog");
        ((EditText) picker.findViewById(R.id.selectColor)).setText("#000000");
        picker.findViewById(R.id.rl_no).performClick();
        idle();
        assertArrayEquals(recent, editor.colorsInButtons);

        editor.findViewById(R.id.btnColor3).performClick();        // a recent colour is picked again
        assertEquals(SKIN, renderer.mSelectedColor);
        editor.findViewById(R.id.btnColor4).performClick();        // an empty slot is not
        // The empty slot holds 0, so the selected colour stays SKIN.
        assertEquals(SKIN, renderer.mSelectedColor);

        controller.pause();                                        // saved on pause, per file
        // other.png is dated a minute back, so tester.png stays the most recent file and "edit
        // last" opens it again.
        putSkin("other.png", Color.YELLOW).setLastModified(System.currentTimeMillis() - 60_000);
        open();
        // The colours saved on pause come back for tester.png.
        assertArrayEquals(recent, editor.colorsInButtons);
        editor.findViewById(R.id.btnSelectChar).performClick();
        idle();
        ListView files = dialog("readPngSkinDialog").findViewById(R.id.list_item);
        // Item 1 is "other", listed without its extension after the newer tester.
        assertEquals("other", files.getAdapter().getItem(1));
        files.getChildAt(1).performClick();
        idle();
        // Opening other.png gives only that file's own colour, yellow, in the first slot.
        assertArrayEquals(new int[]{Color.YELLOW, 0, 0, 0, 0, 0}, editor.colorsInButtons);
    }

    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the picker's views react to the press alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void eraseSelectsTransparentAndUndoRedoWalkTheSteps() throws Exception {
        click(R.id.btnErase);
        // Erase selects the reader's transparent colour and highlights its button; picking a
        // colour slot afterwards turns erase off.
        assertEquals(renderer.skPngReader.TransparentColor, renderer.mSelectedColor);
        assertEquals(ACTIVE, tint(R.id.btnErase));
        click(R.id.btnColor1);
        assertEquals(SKIN, renderer.mSelectedColor);
        assertEquals(INACTIVE, tint(R.id.btnErase));

        // Each paint sets pixel (8, 8) and adds one undo step.
        paint(Color.RED);
        paint(Color.GREEN);
        // the third undo is one too many: the first state stays, and redo goes straight to red
        int[] expected = {Color.RED, SKIN, SKIN, Color.RED, Color.GREEN};
        int[] buttons = {R.id.btnUndo, R.id.btnUndo, R.id.btnUndo, R.id.btnRedo, R.id.btnRedo};
        for (int i = 0; i < buttons.length; i++) {
            // Traced: undo gives red, undo gives the first state, SKIN; the extra undo keeps SKIN;
            // redo gives red and redo again gives green.
            click(buttons[i]);
            assertEquals("step " + i, expected[i], renderer.skPngReader.pngBitmap.getPixel(8, 8));
        }
    }

    /** What a paint touch does to the skin (SkRenderer.onDrawFrame): set the texel, add an undo step. */
    void paint(int color) {
        // The undo step is added after the pixel is set, so each step records the state after that
        // paint.
        renderer.skPngReader.pngBitmap.setPixel(8, 8, color);
        renderer.skPngReader.undoAddStep(renderer.skPngReader.pngBitmap);
    }

    @Test
    public void helpDialogsShowUntilDontShowAgainAndTheHelpScreenShowsBothFlags() throws Exception {
        // Rotate opens the moving help and hide opens the selected help, each under its own
        // fragment tag.
        String[] tags = {"helpMovingDialog", "helpSelectedDialog"};
        int[] buttons = {R.id.btnRotate, R.id.btnHide};
        for (int i = 0; i < 2; i++) {
            CountDownLatch glBusy = new CountDownLatch(1);         // the help shows from the UI thread, whatever the GL thread does
            ((GLSurfaceView) editor.findViewById(R.id.gl_surface_view)).queueEvent(() -> {
                // The GL thread is held on this latch while the help appears, and released before
                // click needs that thread again.
                try { glBusy.await(); } catch (InterruptedException ignored) { }
            });
            editor.findViewById(buttons[i]).performClick();
            idle();
            Dialog help = dialog(tags[i]);
            glBusy.countDown();
            // Each help dialog lists two items.
            assertEquals(2, ((RecyclerView) help.findViewById(R.id.rv_helps)).getAdapter().getItemCount());
            help.findViewById(R.id.iv_close).performClick();      // closed with "show again" ticked
            idle();
            // A help closed with its box still ticked shows again on the next click; once unticked
            // and closed, the next click shows none.
            click(buttons[i]);
            help = dialog(tags[i]);
            ((CheckBox) help.findViewById(R.id.cb_agree)).setChecked(false);
            help.findViewById(R.id.iv_close).performClick();
            idle();
            assertNull(dialog(tags[i]));
            click(buttons[i]);
            assertNull(tags[i], dialog(tags[i]));
        }
        // The selected help is turned on again, so the help screen shows one flag off and one on.
        SharedPreferencesUtils.getInstance(editor).setShowHelpSelectedDialog(true);

        editor.findViewById(R.id.btnShowHelp).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditorHelpActivity.class.getName(), next.getComponent().getClassName());
        EditorHelpActivity help = Robolectric.buildActivity(EditorHelpActivity.class, next).setup().get();
        idle();
        RecyclerView list = help.findViewById(R.id.rv_helps);
        // The help screen lists three items; rows 0 and 2 carry the flags for the moving help and
        // the selected help.
        assertEquals(3, list.getAdapter().getItemCount());
        CheckBox moving = list.getChildAt(0).findViewById(R.id.cb_show);
        CheckBox selected = list.getChildAt(2).findViewById(R.id.cb_show);
        assertFalse(moving.isChecked());
        assertTrue(selected.isChecked());
        moving.performClick();                                     // ticking it shows the dialog again
        list.getChildAt(0).performClick();                         // and stays through the rebind of an opened help
        idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_show)).isChecked());
        // Ticking the box is saved to the preferences right away.
        assertTrue(SharedPreferencesUtils.getInstance(help).showHelpMovingDialog());
        help.findViewById(R.id.iv_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void previewShowsTheSkinIn3D() throws Exception {
        // btnShowRes starts PreviewActivity, which attaches its SkinFragment asynchronously, so
        // the test waits for it.
        click(R.id.btnShowRes);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertNotNull(intent);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        idleUntil(() -> preview.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment f = preview.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof SkinFragment);
        assertTrue(f.requireView().findViewById(R.id.sk) instanceof Skin3DView);
        // The preview's current skin is the editor's skin, so its pixel has the test colour.
        assertEquals(SKIN, NowSkin.getInstance().getCurrents().getPixel(8, 8));
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void thePickerAndTheCatalogueListComeBackWhenTheEditorIsRecreated() throws Exception {
        click(R.id.btnPalette);
        // The picker opened before the recreate comes back under the same tag, and its OK applies
        // the typed colour without idling.
        controller.recreate();
        editor = controller.get();
        idle();
        Dialog picker = dialog("colorPickerDialog");
        ((EditText) picker.findViewById(R.id.selectColor)).setText("#12AB34");
        picker.findViewById(R.id.rl_yes).performClick();
        assertEquals(0xFF12AB34, editor.colorsInButtons[0]);

        editor.findViewById(R.id.btnNew).performClick();
        idle();
        // Choosing from the skin list opens createNewSkinFromList, which a second recreate also
        // restores.
        dialog("createNewFileDialog").findViewById(R.id.rl_from_skin_list).performClick();
        idle();
        controller.recreate();
        editor = controller.get();
        idle();
        assertNotNull(dialog("createNewSkinFromList"));
    }

    @Test
    public void aLegacySkinGetsItsLeftLegAsTheRightLegMirroredFaceByFace() throws Exception {
        Bitmap old = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        // Fills x 0-15, y 20-31 of a 64x32 skin with a colour unique to each pixel, so any
        // misplaced pixel is caught.
        for (int x = 0; x < 16; x++) for (int y = 20; y < 32; y++) old.setPixel(x, y, Color.rgb(x * 16, y * 8, 255));
        File legacy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "legacy.png");
        try (FileOutputStream out = new FileOutputStream(legacy)) {
            old.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SkPngReader reader = new SkPngReader(legacy);
        // pngRead must return an empty string here; the converted 64x64 bitmap is then read from
        // pngBitmap.
        assertEquals("", reader.pngRead());
        // side faces of 4x12 at x 0-15, y 20-31; right and left swap, each face is mirrored
        for (int x = 0; x < 16; x++) for (int y = 20; y < 32; y++) {
            // Each 4-pixel face moves one face left, wrapping, and is flipped within itself,
            // landing at x 16-31, 32 rows lower: (0, 20) lands at (27, 52), (4, 20) at (23, 52)
            // and (12, 20) at (31, 52).
            assertEquals(x + "," + y, old.getPixel(x, y), reader.pngBitmap.getPixel(31 - (x / 4 + 1) % 4 * 4 - x % 4, y + 32));
        }
    }

    // ---- the select-character and delete-skins dialogs

    static View row(ListView list, String name) {
        // Idling lets the list lay out first; only visible rows exist, so adapter positions are
        // offset by the first visible one.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(list.getAdapter().getItem(list.getFirstVisiblePosition() + i))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static Bitmap decode(File png) throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        // The file is decoded from its bytes on disk, so the test checks what was written, not the
        // editor's bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Opens the select-character dialog and gives its row of the skin {@code name}. */
    View charRow(String name) {
        editor.findViewById(R.id.btnSelectChar).performClick();
        idle();
        return row(dialog("readPngSkinDialog").findViewById(R.id.list_item), name);
    }

    @Test
    public void selectCharactersNewSavesTheOpenSkinAndItsColoursThenShowsTheCreateDialog() throws Exception {
        // The red pixel and the green colour are not yet saved; tapping new saves both before the
        // create dialog opens.
        paint(Color.RED);
        editor.selectThisColor(Color.GREEN);
        editor.findViewById(R.id.btnSelectChar).performClick();
        idle();
        dialog("readPngSkinDialog").findViewById(R.id.new_skin).performClick();
        idle();
        assertNull(dialog("readPngSkinDialog"));
        assertNotNull(dialog("createNewFileDialog"));
        assertEquals(Color.RED, decode(renderer.skPngReader.fFile).getPixel(8, 8));
        // The recent colours are stored as a comma-separated string of colour ints, newest first,
        // so it starts with green's value and a comma.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getString("prefRecentColors_tester.png", "")
                .startsWith(Color.GREEN + ","));
    }

    @Test
    public void aLongPressOnASkinOnlyShowsItsMenu() throws Exception {
        putSkin("other.png", Color.YELLOW).setLastModified(System.currentTimeMillis() - 60_000);
        ViewGroup row = (ViewGroup) charRow("other");
        // The row's second child is the name; touch coordinates are in the list's space, so the
        // row's offset is added to the name's centre.
        View name = row.getChildAt(1), list = (View) row.getParent();
        float x = row.getLeft() + name.getLeft() + name.getWidth() / 2f, y = row.getTop() + name.getTop() + name.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling twice the long-press timeout lets the posted long-press check fire while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertNotNull(dialog("pickFileMenuDialog"));
        assertNotNull(dialog("readPngSkinDialog"));
        // The menu opens over the list, and the open skin stays tester.png, so the press opened no
        // skin.
        assertEquals("tester.png", editor.selectedFileName);
    }

    @Test
    public void openingAnotherSkinFromTheListSavesTheOpenOneAndItsColours() throws Exception {
        putSkin("other.png", Color.YELLOW).setLastModified(System.currentTimeMillis() - 60_000);
        paint(Color.RED);
        editor.selectThisColor(Color.GREEN);
        // Leaving tester.png for other.png saves its painted pixel and its colours, which come
        // back when it is reopened.
        charRow("other").performClick();
        idle();
        assertEquals("other.png", editor.selectedFileName);
        charRow("tester").performClick();
        idle();
        assertEquals(Color.RED, renderer.skPngReader.pngBitmap.getPixel(8, 8));
        assertEquals(Color.GREEN, editor.colorsInButtons[0]);
    }

    @Test
    public void atTheSkinLimitARowsSaveSavesThatRowsSkin() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // With the game installed and five more skins beside tester.png, opening the list shows
        // limitEditSkinDialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // Only s3 is red, so the saved picture shows whose file was written.
        for (int i = 1; i <= 5; i++) putSkin("s" + i + ".png", i == 3 ? Color.RED : Color.YELLOW);
        editor.findViewById(R.id.btnSelectChar).performClick();
        idle();
        dialog("limitEditSkinDialog").findViewById(R.id.rl_delete).performClick();
        idle();
        // The save button on s3's row opens a save dialog titled s3; the gallery choice writes
        // s3.png with s3's red pixel, not the open skin's colour.
        row(dialog("deleteCharSkinDialog").findViewById(R.id.list_item), "s3").findViewById(R.id.iv_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("s3", ((TextView) save.findViewById(R.id.tvv)).getText().toString());
        save.findViewById(R.id.rl_gallery).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "s3.png");
        assertTrue(saved.exists());
        assertEquals(Color.RED, decode(saved).getPixel(8, 8));
    }
}

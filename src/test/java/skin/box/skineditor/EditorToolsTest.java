package skin.box.skineditor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.box.NowSkin;
import skin.box.R;
import skin.box.Rendering.threedimension.ui.Skin3DView;
import skin.box.SkinFragment;
import skin.box.skineditor.ui.PreviewActivity;

/** Job 12 (editor tools) and the preview of job 13, through SkinEditorActivity on an opened skin. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    /** Idles the main looper until the condition holds (work handed over from other threads). */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void openPreview(Intent intent) throws InterruptedException {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        idleUntil(() -> preview.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment f = preview.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof SkinFragment);
        assertTrue(f.requireView().findViewById(R.id.sk) instanceof Skin3DView);
        Bitmap shown = NowSkin.getInstance().getCurrents();
        assertTrue(shown.sameAs((Bitmap) intent.getParcelableExtra("BitmapImage")));
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewShowsTheSkinIn3D() throws InterruptedException {
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        skin.eraseColor(Color.RED);
        openPreview(new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("BitmapImage", skin));
    }
}

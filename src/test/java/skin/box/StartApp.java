package skin.box;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import skin.box.stubs.CatalogueServer;

/**
 * The start command (README): runs the app from its launcher activity with the catalogue stand-in,
 * follows it to the main screen and its drawer, and writes each screen reached to target/screens/
 * as a PNG plus its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        MainTestBase.resetSingletons();
        CatalogueServer.start();
        {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Screens.write("1-splash", splash, null);
            Intent[] next = new Intent[1];
            Screens.waitFor("the main screen to start", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            Screens.waitFor("the skins list", () -> MainTestBase.skinsList(main).getChildCount() > 0);
            settleImages();
            Screens.write("2-main-age", main, ShadowDialog.getLatestDialog());
            MainTestBase.click(ShadowDialog.getLatestDialog(), R.id.cv_confirm);
            settleImages();
            Screens.write("3-main", main, null);
            MainTestBase.openDrawer(main);
            Screens.write("4-main-drawer", main, null);
        }
    }

    /** Gives Glide's threads time to hand the skin pictures and icons back to the main thread. */
    private static void settleImages() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

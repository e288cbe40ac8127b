package skin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import skin.box.Adapters.SkinsAdapter;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.stubs.CatalogueServer;

/** Runs the app from its launcher against the catalogue stand-in (fresh app state per test). */
public abstract class MainTestBase {
    /** The stand-in's data folder: a dozen skins in three categories. */
    static final int SKINS = 12;
    static final int CATEGORIES = 3;

    @Before
    public void startServer() throws Exception {
        resetSingletons();
        prefs();   // before a straggler of the last test can make it over that test's Application
        CatalogueServer.start();
    }

    /** The app's singletons outlive a test's Application and main Looper: drop them. */
    public static void resetSingletons() throws Exception {
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");   // roots of an old test's folders
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        for (String name : new String[]{"skin.box.Utils.SharedPreferencesUtils", "skin.box.Room.NewSkinDB",
                "skin.box.Room.LikeDB", "skin.box.Utils.BillingsUtil", "skin.box.API.AppConfig",
                "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory"}) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && (f.getType() == c || f.getType() == retrofit2.Retrofit.class)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Launcher → splash → the intent it starts (asserted to be MainActivity, once). */
    static Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        Screens.waitFor("MainActivity to start", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Launcher to the main screen with its list shown; the first-launch age dialog is confirmed. */
    static MainActivity launchMain(boolean confirmAge) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, runSplash()).setup().get();
        Screens.waitFor("skins shown", () -> skinsList(main).getChildCount() > 0);
        if (confirmAge) {
            click(ShadowDialog.getLatestDialog(), R.id.cv_confirm);
        }
        return main;
    }

    static RecyclerView skinsList(MainActivity main) {
        return main.findViewById(main.findViewById(R.id.rv_skins_search) != null ? R.id.rv_skins_search : R.id.rv_skins);
    }

    static SkinsAdapter skinsAdapter(MainActivity main) {
        return (SkinsAdapter) skinsList(main).getAdapter();
    }

    /** Row of adapter position {@code pos}, scrolled into view. */
    static View row(MainActivity main, int pos) {
        RecyclerView rv = skinsList(main);
        rv.scrollToPosition(pos);
        Screens.waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        Screens.waitFor("click", () -> true);
    }

    static void click(Dialog dialog, int id) {
        assertNotNull("no dialog", dialog);
        click(dialog.getWindow().getDecorView(), id);
    }

    static void openDrawer(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.iv_menu);
        settleDrawer(main, true);
    }

    /** DrawerLayout's animation runs only while computeScroll is pumped. */
    static void settleDrawer(MainActivity main, boolean open) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Screens.waitFor("drawer " + (open ? "open" : "closed"), () -> {
            drawer.computeScroll();
            return drawer.isOpen() == open;
        });
    }

    static void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.mojang.minecraftpe";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

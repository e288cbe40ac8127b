/*
 * Application entry point that runs multidex setup through its parent, then turns on Firebase
 * Crashlytics crash reporting at process start.
 */
package skin.box;

import android.support.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Enable Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}

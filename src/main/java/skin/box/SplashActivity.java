/*
 * Launch screen that collects ad consent through Google's User Messaging Platform before it opens
 * MainActivity. onCreate sets up the layout and the view model and starts the view model's update.
 * When the view model's LiveData emits true, the consent status is refreshed, the consent form is
 * shown if one is available, and MainActivity is started. Several callbacks can each trigger this
 * hand-off, and an AtomicBoolean lets only the first of them start MainActivity.
 */
package skin.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import skin.box.view_models.SplashActivityViewModel;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set by the first gotToMainActivity call, so later calls see true and return.
     */
    private final AtomicBoolean isMainActivityStarted = new AtomicBoolean(false);

    private ConsentRequestParameters params;

    private ConsentInformation consentInformation;

    private SplashActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        // Pads the root view by the system bar insets so that content drawn edge to edge does not
        // sit under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(mainView , (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        viewModel = new ViewModelProvider(this).get(SplashActivityViewModel.class);
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("876B53F35743340640BA15FBE1C70C6B")
                .build();

        // Consent requests report the user as not under the age of consent.
        params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        viewModel.update(this);

        // Consent is requested only after the view model emits true; a false value keeps the
        // splash screen waiting for a later emission.
        viewModel.getRequestConsentInfoUpdate().observe(this , b -> {
            if (b){
                requestConsentInfoUpdate();
            }
        });
    }

    /**
     * The info update runs asynchronously: its success callback shows the form or moves on, and
     * its error callback moves on. The canRequestAds check that follows reads the consent state
     * already stored on the device, so a user who consented earlier proceeds at once without
     * waiting for the callback.
     */
    private synchronized void requestConsentInfoUpdate() {
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }else{
                        gotToMainActivity();
                    }
                },
                formError -> {
                    gotToMainActivity();
                });

        if (consentInformation.canRequestAds()) {
            gotToMainActivity();
        }
    }

    public void loadForm(){
        // The app moves on once canRequestAds() is true after the form closes, or when the form
        // could not be loaded or shown.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, loadAndShowError -> {
            if (loadAndShowError != null || consentInformation.canRequestAds()) {
                gotToMainActivity();
            }
        });
    }

    private void gotToMainActivity(){
        // getAndSet tests and sets in one atomic step, so two callbacks that arrive together still
        // start MainActivity only once.
        if (isMainActivityStarted.getAndSet(true)){
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so Back from MainActivity does not return to the splash screen.
        finishAffinity();
    }

}

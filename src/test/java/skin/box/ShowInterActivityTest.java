/*
 * Tests the ad pacing, the pro offer and the purchase that every screen built on ShowInterActivity
 * shares, using HelpsActivity and ShowInterActivityViewModel. Each case writes a JSON "Settings"
 * string with ads_c, pro_c, ads_d and pro_d into the "avbx" preferences. It then starts a screen
 * or a view model and reads back the counters clickCount and showedAdCount, the isPremium flag and
 * whether the pro dialog is showing. The preferences persist between the steps of one test, so
 * each step starts from the counters the step before it left.
 */
package skin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import skin.box.stubs.CatalogueServer;
import skin.box.view_models.ShowInterActivityViewModel;

/** Ads pacing, the pro offer and the purchase of ShowInterActivity (the base of the app's screens), on the help screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowInterActivityTest {
    /**
     * Milliseconds in one day, used to move firstRun back by whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The billing products seeded below are the ones whose prices the offer dialog must show
        // and whose ids the purchase test looks up.
        CatalogueServer.start();
        MainTestBase.resetSingletons();
        BillingClient.testReset();
        BillingClient.testAddProduct("skin_box_premium_monthly", "1,99 €");
        BillingClient.testAddProduct("skin_box_premium_yearly", "9,99 €");
        // The same preferences file the app reads Settings, the counters and isPremium from, so
        // the test can both seed and inspect them.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("avbx", 0);
    }

    private HelpsActivity start(String settings) {
        // Settings is committed synchronously before the activity is built, so the screen reads it
        // at creation; idling afterwards settles any work the screen posted.
        prefs.edit().putString("Settings", settings).commit();
        HelpsActivity host = Robolectric.buildActivity(HelpsActivity.class).setup().get();
        idle();
        return host;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens or closes the help search: each is a click that counts. */
    private String clickGives(HelpsActivity host) {
        // The button clicked depends on whether the search bar is open, so calls alternate between
        // opening and closing it and each counts as one click.
        host.findViewById(host.findViewById(R.id.rl_search_help).getVisibility() == View.VISIBLE
                ? R.id.iv_back_search : R.id.iv_search).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "clickCount/showedAdCount", with -1 for a missing key, plus " pro" while the
        // latest dialog is still showing.
        return prefs.getInt("clickCount", -1) + "/" + prefs.getInt("showedAdCount", -1)
                + (dialog != null && dialog.isShowing() ? " pro" : "");
    }

    @Test
    public void everyAdsCClicksShowsAnAdAndEveryProCAdsTheProOfferTakesItsPlace() {
        // Traced with ads_c 2 and pro_c 2: click 1 gives 1/0. Click 2 reaches ads_c, so an ad
        // shows and the clicks reset, giving 0/1. Click 3 gives 1/1. Click 4 would show the second
        // ad, which reaches pro_c, so the offer shows instead and both counters reset, giving 0/0
        // pro.
        HelpsActivity host = start("{\"ads_c\":2,\"pro_c\":2,\"ads_d\":0,\"pro_d\":0}");
        assertEquals("1/0", clickGives(host));
        assertEquals("0/1", clickGives(host));
        assertEquals("1/1", clickGives(host));
        assertEquals("0/0 pro", clickGives(host));

        // pro_d not reached yet: the interstitial shows and the count keeps growing
        prefs.edit().putLong("firstRun", System.currentTimeMillis()).commit();
        host = start("{\"ads_c\":1,\"pro_c\":1,\"ads_d\":0,\"pro_d\":5}");
        // Forgets the offer dialog opened in the previous step, so the " pro" mark reflects only
        // this screen.
        ShadowDialog.reset();
        assertEquals("0/1", clickGives(host));
        assertEquals("0/2", clickGives(host));

        // a premium user sees neither
        prefs.edit().putBoolean("isPremium", true).putInt("showedAdCount", 0).commit();
        // With isPremium set and showedAdCount zeroed, a click leaves both counters at zero and
        // opens no dialog.
        host = start("{\"ads_c\":1,\"pro_c\":1,\"ads_d\":0,\"pro_d\":0}");
        assertEquals("0/0", clickGives(host));
    }

    /**
     * Runs one click through a fresh view model instead of a screen; a null firstRunDaysAgo
     * removes firstRun altogether.
     */
    private String daysRule(String settings, Long firstRunDaysAgo, boolean premium) {
        SharedPreferences.Editor editor = prefs.edit().putString("Settings", settings).putBoolean("isPremium", premium);
        if (firstRunDaysAgo == null) {
            editor.remove("firstRun");
        } else {
            editor.putLong("firstRun", System.currentTimeMillis() - firstRunDaysAgo * DAY);
        }
        editor.commit();
        ShowInterActivityViewModel viewModel = new ShowInterActivityViewModel(RuntimeEnvironment.getApplication());
        List<Boolean> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value the view model emits for showing
        // an interstitial is recorded.
        viewModel.getShowInter().observeForever(shown::add);
        viewModel.clickToShowInter();
        idle();
        // "ad" means the interstitial was requested at least once, and " pro" means canShowPro
        // held after the click.
        return (shown.isEmpty() ? "-" : "ad") + (viewModel.canShowPro() ? " pro" : "");
    }

    @Test
    public void adsAndProWaitTheirDaysSinceFirstRunAndPremiumGetsNeither() {
        // With ads_d 2 and pro_d 3: no firstRun or 1 day gives nothing, 2 days gives the ad only,
        // 3 days gives both, and a premium user gives nothing even after 30 days.
        String settings = "{\"ads_c\":1,\"pro_c\":1,\"ads_d\":2,\"pro_d\":3}";
        assertEquals("-", daysRule(settings, null, false));
        assertEquals("-", daysRule(settings, 1L, false));
        assertEquals("ad", daysRule(settings, 2L, false));
        assertEquals("ad pro", daysRule(settings, 3L, false));
        assertEquals("-", daysRule(settings, 30L, true));
        // With both day limits at 0, a missing firstRun no longer blocks the ad or the offer, but
        // premium still does.
        assertEquals("ad pro", daysRule("{\"ads_c\":1,\"pro_c\":1,\"ads_d\":0,\"pro_d\":0}", null, false));
        assertEquals("-", daysRule("{\"ads_c\":1,\"pro_c\":1,\"ads_d\":0,\"pro_d\":0}", null, true));
    }

    private Dialog showPro(HelpsActivity host) throws InterruptedException {
        host.showPro();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView price = dialog.findViewById(R.id.tv_price);
        // Prices reach the dialog asynchronously from the billing client, so this polls up to 50
        // times 100 ms until a euro sign appears; if the time runs out, the dialog is still
        // returned and the price assertion fails.
        for (int i = 0; i < 50 && !price.getText().toString().contains("€"); i++) {
            Thread.sleep(100);
            idle();
        }
        return dialog;
    }

    @Test
    public void proOfferShowsTheStorePricesAndOnlyAPaidPurchaseMakesThePremiumThatRestartsTheApp()
            throws InterruptedException {
        HelpsActivity host = start("{\"ads_c\":1,\"pro_c\":1,\"ads_d\":0,\"pro_d\":0}");
        Dialog dialog = showPro(host);
        // The monthly product's price goes to tv_price and the yearly product's price to
        // tv_price1.
        assertEquals("Subscribe for 1,99 € per month", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("Subscribe for 9,99 € per year", ((TextView) dialog.findViewById(R.id.tv_price1)).getText().toString());

        // No purchase exists yet, so this click only closes the dialog: no premium and no restart.
        dialog.findViewById(R.id.cv_get_pro).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("isPremium", false));
        assertNull(shadowOf(host).getNextStartedActivity());

        // Once a yearly purchase is recorded, the yearly button sets isPremium and restarts the
        // app at SplashActivity.
        BillingClient.testAddPurchase("skin_box_premium_yearly");
        showPro(host).findViewById(R.id.cv_get_pro1).performClick();
        idle();
        assertTrue(prefs.getBoolean("isPremium", false));
        Intent restart = shadowOf(host).getNextStartedActivity();
        assertEquals("skin.box.SplashActivity", restart.getComponent().getClassName());
    }
}

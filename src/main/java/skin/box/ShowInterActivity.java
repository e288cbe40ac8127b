/*
 * Base activity that owns the interstitial ad and the pro-subscription offer. onCreate gets the
 * billing helper singleton and the view model, starts the first ad load, and calls showInter
 * whenever the view model's showInter data turns true. showInter counts clicks through the
 * preferences helper. At the configured thresholds it either shows the loaded interstitial or
 * opens the pro dialog from showPro, and each dismissed ad starts a fresh load. The pro dialog
 * launches a purchase through the billing helper, and an acknowledged purchase stores the premium
 * flag and restarts the app from its launch activity.
 */
package skin.box;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import skin.box.Utils.BillingsUtil;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.view_models.ShowInterActivityViewModel;

public class ShowInterActivity extends AppCompatActivity implements AcknowledgePurchaseResponseListener {
    /**
     * Holds the loaded interstitial, or null while none is ready; showInter only shows an ad when
     * this is set.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The dialog most recently built by showPro; its click listeners dismiss it through this
     * field.
     */
    private AlertDialog alertDialogPro;
    private ShowInterActivityViewModel viewModel;
    /**
     * Taken from the view model in onCreate and used to persist the click count, the shown-ad
     * count and the premium flag.
     */
    private SharedPreferencesUtils sPrefsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtains the billing helper singleton with this activity first; showPro and onDestroy
        // reach the same instance through getInstance.
        BillingsUtil.getInstance(this);
        viewModel = new ViewModelProvider(this).get(ShowInterActivityViewModel.class);
        sPrefsUtils = viewModel.getPrefsUtils();
        // The first ad is requested at once so it may be ready by the time showInter is first
        // triggered.
        loadAd();

        // Only a true value acts; false updates are ignored.
        viewModel.getShowInter().observe(this, isShow -> {
            if (isShow) {
                showInter();
            }
        });
    }
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Only an OK acknowledgement marks the user premium; the app is restarted either way.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            sPrefsUtils.savePremium(true);
        }
        reopenApp();
    }

    public  void reopenApp(){
        // getLaunchIntentForPackage gives the app's own entry activity, and the clear-task and
        // clear-top flags drop the current activities so the app comes back up from its start.
        Intent intent = getBaseContext().getPackageManager().
                getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void onDestroy() {
        // Closes the billing helper's connection when this activity goes away; showPro calls
        // establishConnection while it waits for products.
        BillingsUtil.getInstance(this).disconnect();
        super.onDestroy();
    }

    public ShowInterActivityViewModel getViewModel() {
        return  viewModel;
    }
    public boolean isPremium() {
        return viewModel.isPremium();
    }

    /**
     * Asks the ads library for one interstitial; the result arrives later through the callback,
     * which stores the ad in mInterstitialAd or clears the field on failure.
     */
    private synchronized void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd
                .load(
                        this,
                        getString(R.string.ad_interstitial_id),
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                // The content callback handles the end of each showing, so an ad
                                // that has been shown is never reused.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // A dismissed ad is spent: a new load starts, and the
                                        // field is cleared so showInter skips ads until that load
                                        // reaches onAdLoaded.
                                        loadAd();
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // An ad that could not be shown is dropped without
                                        // starting a new load.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {}
                                    @Override
                                    public void onAdImpression() {}
                                    @Override
                                    public void onAdClicked() {}
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load leaves no ad, and no retry starts here, so ads
                                // stay off until another loadAd call.
                                mInterstitialAd = null;
                            }
                        });


    }

    // Shows an ad once enough clicks are counted; after enough shown ads the pro offer takes its place.
    public void showInter() {
        // Nothing happens until the view model has settings, which supply adsC, the click
        // threshold, and proC, the shown-ad threshold.
        if (viewModel != null && viewModel.getSettings() != null) {
            int clickCount = sPrefsUtils.getClickCount();
            int proC = viewModel.getSettings().getProC();
            int showedAdCount = sPrefsUtils.getShowedAdCount();

            // Worked example with adsC 3 and proC 2: a stored click count of 2 becomes 3 here and
            // reaches adsC. With an ad loaded, the shown count goes from 1 to 2 and reaches proC,
            // so the pro dialog opens instead of the ad and the shown count returns to 0.
            clickCount++;

            if (clickCount >= viewModel.getSettings().getAdsC()) {
                // Premium users, and moments without a loaded ad, skip the display, yet the click
                // count below still resets.
                if (mInterstitialAd != null && !isPremium()) {
                    showedAdCount++;
                    if (showedAdCount >= proC) {
                        if (viewModel.canShowPro()) {
                            showPro();
                            showedAdCount = 0;
                        } else {
                            mInterstitialAd.show(this);
                        }
                    } else {
                        mInterstitialAd.show(this);
                    }
                }
                // The counter restarts each time the threshold is reached, whether or not anything
                // was displayed.
                clickCount = 0;
            }

            // Both counters are written back on every call, so the counts carry over between
            // activities through the preferences helper.
            sPrefsUtils.setClickCount(clickCount);
            sPrefsUtils.setShowedAdCount(showedAdCount);
        }
    }

    /**
     * Builds a non-cancelable dialog offering two products from the billing helper's list: index 0
     * priced with the subM text and index 1 with the subY text. Both buy buttons stay hidden
     * behind a progress bar until the list is filled.
     */
    public void showPro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The activity's content view serves only as layout parent for inflation; attachToRoot
        // false leaves the view for the dialog to attach.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_get_pro, viewGroup, false);
        builder.setView(dialogView);
        alertDialogPro = builder.create();
        ProgressBar progressBar = dialogView.findViewById(R.id.products_progress);
        RelativeLayout cv_get_pro = dialogView.findViewById(R.id.cv_get_pro);
        TextView tv_later = dialogView.findViewById(R.id.tv_later);
        RelativeLayout cv_get_pro1 = dialogView.findViewById(R.id.cv_get_pro1);
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogPro.dismiss();
            }
        });
        TextView tv_price = dialogView.findViewById(R.id.tv_price);
        TextView tv_price1 = dialogView.findViewById(R.id.tv_price1);

        // Posts view changes to the main thread, since the waiting loop below runs on a separate
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
                    handler.post(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                        cv_get_pro.setVisibility(View.GONE);
                        cv_get_pro1.setVisibility(View.GONE);
                    });
                    // Wait until the billing client has delivered the product list
                    while (BillingsUtil.getInstance(this).getProductDetailsList().size() == 0) {
                        try {
                            // Polls every 500 ms and calls establishConnection after each pause,
                            // including an interrupted one, until at least one product is listed;
                            // while the list stays empty the loop keeps going.
                            Thread.sleep(500);
                        } catch (
                                InterruptedException e) {
                        } finally {
                            BillingsUtil.getInstance(this).establishConnection();
                        }
                    }
                    handler.post(() -> {
                        cv_get_pro.setVisibility(View.VISIBLE);
                        cv_get_pro1.setVisibility(View.VISIBLE);
                        try {
                            // The price shown is the first pricing phase of the first subscription
                            // offer, joined between the sub and subM strings with spaces.
                            if (BillingsUtil.getInstance(this).getProductDetailsList().get(0) != null) {
                                tv_price.setText(getResources().getString(R.string.sub) + " "
                                        + BillingsUtil.getInstance(this).getProductDetailsList().get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + " "
                                        + getResources().getString(R.string.subM));
                            }
                            // With only one product listed, get(1) throws
                            // IndexOutOfBoundsException. The catch swallows it and leaves the
                            // second price text unchanged, and the progress bar is still hidden
                            // afterwards.
                            if (BillingsUtil.getInstance(this).getProductDetailsList().get(1) != null) {
                                tv_price1.setText(getResources().getString(R.string.sub) + " "
                                        + BillingsUtil.getInstance(this).getProductDetailsList().get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + " "
                                        + getResources().getString(R.string.subY));
                            }
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                        progressBar.setVisibility(View.GONE);
                    });
                }).start();
        // Each buy button dismisses the dialog first, then launches the purchase only if the list
        // holds a product at its index.
        cv_get_pro.setOnClickListener(view -> {
            alertDialogPro.dismiss();
            if (BillingsUtil.getInstance(this).getProductDetailsList().size() > 0) {
                if (BillingsUtil.getInstance(this).getProductDetailsList().get(0) != null)
                    BillingsUtil.getInstance(this).launchPurchaseFlow(
                            this, BillingsUtil.getInstance(this).getProductDetailsList().get(0));
            }
        });
        cv_get_pro1.setOnClickListener(view -> {
            alertDialogPro.dismiss();
            if (BillingsUtil.getInstance(this).getProductDetailsList().size() > 1) {
                if (BillingsUtil.getInstance(this).getProductDetailsList().get(1) != null)
                    BillingsUtil.getInstance(this).launchPurchaseFlow(
                            this, BillingsUtil.getInstance(this).getProductDetailsList().get(1));
            }
        });
        // The transparent window background lets the inflated layout define the dialog's visible
        // shape.
        alertDialogPro.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // With cancel and outside touch both disabled, the dialog closes only through the later
        // text or a buy button.
        alertDialogPro.setCancelable(false);
        alertDialogPro.setCanceledOnTouchOutside(false);
        alertDialogPro.show();
    }
}

/*
 * Wraps one Play Billing client for the premium subscriptions. The constructor builds the client
 * with onPurchasesUpdated as its purchase listener and starts connecting. When setup succeeds,
 * queryProductDetails asks for both product ids, and the reply replaces the list that the UI
 * reads. launchPurchaseFlow remembers the calling activity before it opens the store sheet, so
 * that onPurchasesUpdated can send each newly purchased, unacknowledged subscription's
 * acknowledgement to that activity.
 */
package skin.box.Utils;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's Play Billing client: one instance, connected to the store, holding the subscription
 * products ([0] monthly, [1] yearly; a slot is null when the store lacks that product, and the list is
 * empty until the store has answered). A purchase is acknowledged with the activity that launched it
 * as the listener, which stores premium and restarts the app. disconnect() ends the connection; the
 * next getInstance connects a new client.
 */
public class BillingsUtil {
    private static final String MONTHLY = "skin_box_premium_monthly";
    private static final String YEARLY = "skin_box_premium_yearly";
    /**
     * Guarded by the class lock, which getInstance and disconnect both take.
     */
    private static BillingsUtil instance;

    private final BillingClient billingClient;
    /**
     * Volatile because it is replaced on the billing callback thread and read from UI code through
     * getProductDetailsList.
     */
    private volatile List<ProductDetails> productDetailsList = new ArrayList<>();
    /**
     * This is null until launchPurchaseFlow has been called at least once.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener;

    private BillingsUtil(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        // The constructor starts connecting at once, so the products are normally loading before
        // any screen asks for them.
        establishConnection();
    }

    public static synchronized BillingsUtil getInstance(Activity activity) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to the first activity
            // that asks for it.
            instance = new BillingsUtil(activity.getApplicationContext());
        }
        return instance;
    }

    /** Connects if not connected; once connected, asks the store for the products. */
    public synchronized void establishConnection() {
        // When the client is already connected, the products are queried again straight away
        // instead of reconnecting.
        if (billingClient.isReady()) {
            queryProductDetails();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The order of the query does not matter: the reply is sorted by find, not by position.
        for (String productId : new String[]{MONTHLY, YEARLY}) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, list) -> {
                    // A failed or empty reply leaves the previous list in place, so an earlier
                    // good answer is never lost.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && !list.isEmpty()) {
                        // For example, if the store returns only the yearly product, the list
                        // becomes [null, yearly].
                        productDetailsList = Arrays.asList(find(list, MONTHLY), find(list, YEARLY));
                    }
                });
    }

    /**
     * Linear search by product id; it returns null when no entry matches.
     */
    private static ProductDetails find(List<ProductDetails> list, String productId) {
        for (ProductDetails productDetails : list) {
            if (productDetails.getProductId().equals(productId)) {
                return productDetails;
            }
        }
        return null;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    /** The activity must be an AcknowledgePurchaseResponseListener: it hears the acknowledgement. */
    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        // The cast throws ClassCastException when the activity does not implement the listener,
        // and in that case no flow is launched.
        acknowledgeListener = (AcknowledgePurchaseResponseListener) activity;
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params))
                .build());
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled purchases, errors and a null list are all ignored here.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase is skipped at this point and is acknowledged in a later update,
            // once its state has become PURCHASED.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build(), acknowledgeListener);
            }
        }
    }

    public void disconnect() {
        // Locks on the class, like the static synchronized getInstance, so that clearing instance
        // cannot interleave with getInstance creating a new one.
        synchronized (BillingsUtil.class) {
            billingClient.endConnection();
            // instance is cleared only if it is still this object, so an older client that
            // disconnects late cannot clear a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}

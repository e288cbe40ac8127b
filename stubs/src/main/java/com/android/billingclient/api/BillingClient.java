/*
 * Builder checks are missing: build() accepts no listener and no enablePendingPurchases call,
 * where Play Billing's build() throws.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Billing's BillingClient. It connects at once and answers on the main looper. The
 * store offers no products and nobody pays (a purchase flow ends as cancelled by the user) unless a
 * test's own call registers them: {@link #testAddProduct} and {@link #testAddPurchase}. The app never
 * calls those.
 */
public class BillingClient {
    private static final Map<String, String> testProducts = new LinkedHashMap<>();
    private static final Set<String> testPurchases = new HashSet<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test only: the store offers the subscription {@code productId} at {@code formattedPrice}. */
    public static synchronized void testAddProduct(String productId, String formattedPrice) {
        testProducts.put(productId, formattedPrice);
    }

    /** Test only: the next purchase flow for {@code productId} ends in a purchase (the user pays). */
    public static synchronized void testAddPurchase(String productId) {
        testPurchases.add(productId);
    }

    /** Test only: forgets the registered products and purchases. */
    public static synchronized void testReset() {
        testProducts.clear();
        testPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // The client is ready before the callback runs, and onBillingServiceDisconnected is never
        // called here.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                String price = testProducts.get(product.productId);
                if (ready && price != null) {
                    found.add(new ProductDetails(product.productId, price));
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(code), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        boolean paid;
        synchronized (BillingClient.class) {
            paid = testPurchases.remove(productId);
        }
        mainHandler.post(() -> {
            if (paid) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase("token-" + productId)));
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Answers OK whatever the token or connection state; Play Billing reports an error when
        // the client is not connected.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

package com.google.android.gms.ads.nativead;

/** Stand-in for the Mobile Ads SDK's NativeAd: a blank ad with no content. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

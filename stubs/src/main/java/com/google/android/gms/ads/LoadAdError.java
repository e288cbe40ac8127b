package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's LoadAdError (never produced by the stand-ins). */
public class LoadAdError extends AdError {
}

package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's AdError (never produced by the stand-ins). */
public class AdError {
}

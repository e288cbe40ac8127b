package com.google.android.ump;

import android.content.Context;

/** Stand-in for the User Messaging Platform's ConsentDebugSettings: holds nothing. */
public class ConsentDebugSettings {

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Unlike the real builder, this ignores its argument, as addTestDeviceHashedId does.
         */
        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}

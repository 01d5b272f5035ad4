/*
 * Stand-in for the ads service's start-up call (no ads SDK is served here): it does no network
 * work and reports completion to the listener at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public interface InitializationListener {
        void onInitializationComplete();
    }

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}

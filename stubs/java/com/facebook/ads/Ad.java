// Stand-in for the Audience Network SDK's Ad base (the SDK is not served by the registries):
// a load answers on the main looper after loadAd returns; it fails with no fill unless in test mode.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad implements Runnable {
    protected final String placementId;
    protected AdListener listener;
    protected boolean loaded;

    public Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    // Delivers the load result; the listener is read now, as callers may set it after loadAd.
    @Override
    public void run() {
        loaded = AdSettings.isTestMode();
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void destroy() {
        listener = null;
    }
}

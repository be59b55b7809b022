// Stand-in for the Audience Network SDK's NativeAdBase (the SDK is not served by the registries):
// texts made from the placement id; keeps the views registered for interaction.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends Ad {
    // The registered root view first, then the clickable views.
    protected final List<View> registeredViews = new ArrayList<View>();

    public NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context of " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
        registeredViews.clear();
    }

    public View getRegisteredView() {
        return registeredViews.isEmpty() ? null : registeredViews.get(0);
    }

    protected void register(View view, List<View> clickableViews) {
        registeredViews.clear();
        registeredViews.add(view);
        if (clickableViews != null) {
            registeredViews.addAll(clickableViews);
        }
    }
}

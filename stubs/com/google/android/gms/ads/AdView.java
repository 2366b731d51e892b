package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which no registry here serves. It takes its place in
 * layouts and accepts requests; it shows no ad.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, unlike Google's AdView, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}

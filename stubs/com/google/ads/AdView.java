/*
 * Stand-in for the old AdMob SDK's AdView, which no registry serves: ad services are not rebuilt
 * here. A plain view that a layout can inflate; loadAd loads nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK's AdView fetches and displays an ad here.
     */
    public void loadAd(AdRequest request) {
    }
}

// Stand-in for play-services-ads: a plain, empty banner view; no ad ever fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Unset id or size pass here; the real loadAd throws.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad fills, so the banner stays empty (callers set no listener to hear of it). */
    public void loadAd(AdRequest adRequest) {
    }
}

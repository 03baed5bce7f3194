// Stand-in for Google's ads SDK, which no registry here serves: a banner that fetches no ad and
// shows a plain placeholder bar of its size with the word "Ad" once it is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Draws the placeholder at once, while the SDK fetches an ad asynchronously; 50 dp at
        // density 2 gives 100 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        setMinWidth(metrics.widthPixels);
        setMinHeight(Math.round(adSize.height * metrics.density));
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 70, 160));
        setGravity(Gravity.CENTER);
    }

    /**
     * Only blanks the view.
     */
    public void destroy() {
        setText(null);
        setBackground(null);
    }
}

/*
 * Drives an AdMob banner and interstitial for an AppActivity through static state, so every call
 * shares one set of ads. setActivity must come first: it stores the activity and starts loading
 * the interstitial, which reloads after each close. playBannerAd and stopBannerAd both post their
 * work to the UI thread and coordinate through adView, adLayout and is_ad_end_. stopBannerAd(1)
 * also shows the interstitial when it has loaded. successVideoAd forwards to the native
 * successVideo, and the other hooks have empty bodies.
 */
package com.renvetra.pushkey;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SupersonicCommunicator {
  public static AdView adView = null;
  public static LinearLayout adLayout = null;
  
  public static boolean is_ad_end_ = false;
    static AppActivity mActivity;
    AdRequest adRequest2;
    static InterstitialAd interstitial;
    /**
     * Must run before playBannerAd or stopBannerAd, which dereference mActivity; stopBannerAd also
     * reads interstitial.
     */
    static void setActivity(AppActivity activity){
        mActivity = activity;
        interstitial = new InterstitialAd(mActivity);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener (){
            
            @Override  
            public void onAdClosed() {
              // A fresh request after each close lets a later stopBannerAd(1) find a loaded
              // interstitial again.
              AdRequest adRequest = new AdRequest.Builder().build();
              interstitial.loadAd(adRequest);   
            }
        });
    }
    
    
    static void onResume(){
    }
    
    static void onPause(){
    }
    
    static void playVideoAd(){
    }

    public static void playBannerAd(){
      
      // Cleared on the calling thread before posting, so a play issued after a stop lets the
      // queued task build the banner.
      is_ad_end_ = false;
      mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              // Checked on the UI thread, so a stopBannerAd called after this play, before this task
              // runs, cancels the banner, and a non-null adView keeps a repeated call from adding a
              // second banner.
              if(! is_ad_end_ && adView == null){
                AdRequest adRequest = new AdRequest.Builder().build();
                
                adView = new AdView(mActivity);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.loadAd(adRequest);
                
                
                
                
                adLayout = new LinearLayout(mActivity);
                // The full-screen layout with bottom gravity pins the WRAP_CONTENT banner to the
                // bottom.
                mActivity.addContentView(adLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                adLayout.setGravity(Gravity.BOTTOM);
                LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bannerParams.gravity = Gravity.BOTTOM;
                adLayout.setBackgroundColor(android.R.color.black);
                
                adLayout.addView(adView, bannerParams);
                adLayout.setBackgroundColor(Color.TRANSPARENT);
              }
          }
      });
    }
    
    public static void stopBannerAd(final int state){
      Log.v("banner","call");
      // Set before posting, so a banner task already queued by playBannerAd sees the flag and
      // skips creating the banner.
      is_ad_end_ = true;
      mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A null adView means no banner is shown; both fields are reset either way so the next
            // playBannerAd builds a new one.
            if(adView != null){
              Log.v("banner","delete");
              adView.setVisibility(View.VISIBLE);
              adView.destroy();
              // Empties the layout, then detaches it from its parent, undoing the addContentView
              // done in playBannerAd.
              adLayout.removeAllViews();
              ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            }
            adView = null;
            adLayout = null;
            
            // State 1 shows the interstitial only if it has finished loading; any other state only
            // removes the banner.
            if(state == 1){
              if(interstitial.isLoaded()) interstitial.show();
            }
            
          }
      });
    }

    public static void playInterstitialAd(){
    }
	
	
	
    static void successVideoAd(){
        successVideo();
    }
    
    /**
     * Its body is supplied by native code through JNI.
     */
    static native void successVideo();
}

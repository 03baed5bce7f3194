// Stand-in for Google's ads SDK, which no registry here serves: hears an ad's events.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdLoaded.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

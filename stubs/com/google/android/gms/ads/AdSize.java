// Stand-in for Google's ads SDK, which no registry here serves: a banner size, as wide as the
// screen and a height in dp.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The height is fixed at 50 dp here, whereas the SDK's smart banner height varies with screen
     * size.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}

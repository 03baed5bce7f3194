// Stand-in for Google's ads SDK, which no registry here serves: an ad request, built with no options.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * Takes no options, unlike the SDK's builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

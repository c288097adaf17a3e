// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

// Stand-in for Google Mobile Ads' NativeAd (an ad service, not rebuilt): only the type is used.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}

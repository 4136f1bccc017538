// Stand-in for MoPub's BaseNativeAd: the common type of the ads a renderer draws.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}

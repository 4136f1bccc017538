// Stand-in for the Belbelix SDK's mediation config contract: a network's ids, availability and adapter builder class names.
package com.belbelix.sdk.mediation;

import java.util.List;

public interface MediationConfig {

    List<String> names();

    String name();

    boolean available();

    String getBannerAdapterBuilder();

    String getInterstitialAdapterBuilder();

    String getNativeAdapterBuilder();

    String getVideoAdapterBuilder();
}

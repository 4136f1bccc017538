// Stand-in for the Belbelix SDK's DoubleClick Ad Exchange banner builder: the AdMob banner under the DoubleClick config.
package com.belbelix.sdk.banner.mediation.admob;

public class DoubleClickAdxBannerMediationAdapterBuilder extends AdMobBannerMediationAdapterBuilder {
}

// Stand-in for the Belbelix SDK's mediation adapter contract: load, interrupt, invalidate and the activity lifecycle.
package com.belbelix.sdk.mediation;

public interface MediationAdapter {

    void onActivityResumed();

    void onActivityPaused();

    void onActivityDestroyed();

    void loadAd();

    void interruptLoadAd();

    void invalidateAd();
}

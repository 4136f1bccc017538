// Stand-in for the belbelix SDK's native mediation adapter contract: a loaded ad rendered into a NativeAdView.
package com.belbelix.sdk.nativead.mediation;

import android.support.annotation.NonNull;

import com.belbelix.sdk.mediation.ImpressionOptions;
import com.belbelix.sdk.mediation.MediationAdapter;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.nativead.NativeAdView;

public interface NativeMediationAdapter extends MediationAdapter {

    void renderAdView(@NonNull NativeAdView view, @NonNull VisibilityChecker checker,
                      @NonNull ImpressionOptions options);

    /** Stops tracking the rendered view; the ad stays loaded. */
    void clear();

    int getUniqueId();

    void onClose();
}

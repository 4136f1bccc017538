// Stand-in for the belbelix SDK's Latent: an adapter that measures its loading latency.
package com.belbelix.sdk.mediation;

import android.support.annotation.Nullable;

public interface Latent {

    @Nullable
    Latency getLatency();
}

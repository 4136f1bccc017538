// Stand-in for the Belbelix SDK's base of the NorneRa adapters: holds the context and the mediation logger.
package com.belbelix.sdk.mediation.nornera;

import android.content.Context;

import com.belbelix.sdk.mediation.MediationLogger;

public abstract class NorneRaMediationAdapter {

    protected final Context context;
    protected final MediationLogger mediationLogger;

    protected NorneRaMediationAdapter(Context context, MediationLogger logger) {
        this.context = context;
        this.mediationLogger = logger;
    }

    /** Renderer id of the NorneRa native adapter (the other native adapters use 1, 2, 6 and 7). */
    public int getUniqueId() {
        return 8;
    }

    /** NorneRa ads report no close to forward. */
    public void onClose() {
    }
}

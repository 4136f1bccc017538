// Stand-in for MoPub's MoPubLog: sets the level of the java.util.logging logger "com.mopub".
package com.mopub.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MoPubLog {

    private MoPubLog() {
    }

    public static void setSdkHandlerLevel(Level level) {
        Logger.getLogger("com.mopub").setLevel(level);
    }
}

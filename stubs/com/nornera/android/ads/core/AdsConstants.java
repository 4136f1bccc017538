// Stand-in for the NorneRa Ads SDK's constants: the feature error types, each valid until a critical error.
package com.nornera.android.ads.core;

import com.nornera.android.core.log.ErrorType;

public final class AdsConstants
{
    public enum AdsErrorTypes implements ErrorType
    {
        INSTALL_REFERRER, ANALYTICS;

        private volatile boolean valid = true;

        public boolean isValid()
        {
            return valid;
        }

        @Override
        public void invalidate()
        {
            valid = false;
        }
    }
}

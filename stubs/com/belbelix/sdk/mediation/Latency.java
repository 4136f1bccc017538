// Stand-in for the belbelix SDK's Latency: how long an ad's assets took to load from their CDN.
package com.belbelix.sdk.mediation;

import android.os.SystemClock;

public class Latency {

    /** Milliseconds spent loading assets, or -1 while the measure has not stopped. */
    public final long cdnMillis;

    Latency(long cdnMillis) {
        this.cdnMillis = cdnMillis;
    }

    public static class Builder {
        private long cdnStart = -1;
        private long cdnStop = -1;

        public Builder startCdnMeasure() {
            cdnStart = SystemClock.elapsedRealtime();
            cdnStop = -1;
            return this;
        }

        public Builder stopCdnMeasure() {
            cdnStop = SystemClock.elapsedRealtime();
            return this;
        }

        public Latency build() {
            return new Latency(cdnStart < 0 || cdnStop < 0 ? -1 : cdnStop - cdnStart);
        }
    }
}

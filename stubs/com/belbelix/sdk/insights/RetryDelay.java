// Stand-in for the Belbelix SDK's retry back-off: the interval doubles with each further failure (up to 2^10 times).
package com.belbelix.sdk.insights;

class RetryDelay {

    private final int failureCount;
    private final long retryInterval;

    RetryDelay(int failureCount, long retryInterval) {
        this.failureCount = failureCount;
        this.retryInterval = retryInterval;
    }

    long getDelay() {
        return retryInterval << Math.min(Math.max(failureCount - 1, 0), 10);
    }
}

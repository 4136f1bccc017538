// Stand-in for the Belbelix SDK's signals encryption key: the key, its signals file, expiry (wall clock) and
// upload time and retry state (retryAt in wall-clock time).
package com.belbelix.sdk.insights;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EncryptionKey {

    final String key;
    final String fileName;
    final long expiresAt;
    final int numFailures;
    final long retryInterval;
    final Long retryAt;

    private EncryptionKey(Builder builder) {
        key = builder.key;
        fileName = builder.fileName;
        expiresAt = builder.expiresAt;
        numFailures = builder.numFailures;
        retryInterval = builder.retryInterval;
        retryAt = builder.retryAt;
    }

    boolean isReadyToSend() {
        return retryAt == null || System.currentTimeMillis() >= retryAt;
    }

    boolean isNotExpired() {
        return getRemainingTtl() > 0;
    }

    long getRemainingTtl() {
        return expiresAt - System.currentTimeMillis();
    }

    Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = key;
        builder.fileName = fileName;
        builder.expiresAt = expiresAt;
        builder.retryInterval = retryInterval;
        return builder.setNumFailures(numFailures).setRetryAt(retryAt);
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("key", key).put("fileName", fileName).put("expiresAt", expiresAt)
                .put("numFailures", numFailures).put("retryInterval", retryInterval).putOpt("retryAt", retryAt);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncryptionKey && key.equals(((EncryptionKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    static class Builder {

        private String key;
        private String fileName;
        private long expiresAt;
        private int numFailures;
        private long retryInterval;
        private Long retryAt;

        private Builder() {
        }

        Builder(JSONObject json) {
            key = json.optString("key");
            fileName = json.optString("fileName");
            expiresAt = json.optLong("expiresAt");
            numFailures = json.optInt("numFailures");
            retryInterval = json.optLong("retryInterval", Configuration.DEFAULT_RETRY_INTERVAL);
            if (json.has("retryAt")) {
                retryAt = json.optLong("retryAt");
            } else if (json.has("sendAfter")) {
                // a new key from the server: its signals are first sent after this many ms
                retryAt = System.currentTimeMillis() + json.optLong("sendAfter");
            }
        }

        Builder setNumFailures(int numFailures) {
            this.numFailures = numFailures;
            return this;
        }

        Builder setRetryAt(Long retryAt) {
            this.retryAt = retryAt;
            return this;
        }

        /** Null (the key is dropped) when it names no key or no file. */
        EncryptionKey build() {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
                return null;
            }
            return new EncryptionKey(this);
        }
    }
}

// Stand-in for the Belbelix SDK's insights configuration (JSON): signals URL, encryption keys, update and retry
// intervals, and the failure count with the next update or retry time (retryAt, wall-clock time).
package com.belbelix.sdk.insights;

import android.text.TextUtils;

import com.belbelix.sdk.network.http.HttpBody;
import com.belbelix.sdk.network.http.StringHttpBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

class Configuration {

    static final long DEFAULT_RETRY_INTERVAL = 60 * 1000L;
    private static final long DEFAULT_UPDATE_INTERVAL = 60 * 60 * 1000L;

    final int numFailures;
    final long retryInterval;
    final long updateInterval;
    final long retryAt;
    final String signalsUrl;
    final Set<EncryptionKey> encryptionKeys;

    private Configuration(Builder builder) {
        numFailures = builder.numFailures;
        retryInterval = builder.retryInterval;
        updateInterval = builder.updateInterval;
        retryAt = builder.retryAt;
        signalsUrl = builder.signalsUrl;
        encryptionKeys = builder.encryptionKeys;
    }

    boolean shouldUpdate() {
        return System.currentTimeMillis() >= retryAt;
    }

    boolean shouldSendSignals() {
        return !TextUtils.isEmpty(signalsUrl) && !encryptionKeys.isEmpty();
    }

    /** The new configuration with the keys of both (a known key keeps its state); next update after its interval. */
    Configuration merge(Configuration newConfiguration) {
        Set<EncryptionKey> keys = new HashSet<EncryptionKey>(encryptionKeys);
        keys.addAll(newConfiguration.encryptionKeys);
        return newConfiguration.newBuilder()
                .setEncryptionKeys(keys)
                .setNumFailures(0)
                .setRetryAt(System.currentTimeMillis() + newConfiguration.updateInterval)
                .build();
    }

    HttpBody toHttpBody() {
        try {
            return new StringHttpBody(toJson().toString(), "application/json");
        } catch (JSONException e) {
            return new StringHttpBody("{}", "application/json");
        }
    }

    JSONObject toJson() throws JSONException {
        JSONArray keys = new JSONArray();
        for (EncryptionKey key : encryptionKeys) {
            keys.put(key.toJson());
        }
        return new JSONObject().put("numFailures", numFailures).put("retryInterval", retryInterval)
                .put("updateInterval", updateInterval).put("retryAt", retryAt).putOpt("signalsUrl", signalsUrl)
                .put("encryptionKeys", keys);
    }

    Builder newBuilder() {
        Builder builder = new Builder();
        builder.retryInterval = retryInterval;
        builder.updateInterval = updateInterval;
        builder.signalsUrl = signalsUrl;
        return builder.setNumFailures(numFailures).setRetryAt(retryAt).setEncryptionKeys(encryptionKeys);
    }

    static class Builder {

        private int numFailures;
        private long retryInterval = DEFAULT_RETRY_INTERVAL;
        private long updateInterval = DEFAULT_UPDATE_INTERVAL;
        private long retryAt;
        private String signalsUrl;
        private Set<EncryptionKey> encryptionKeys = new HashSet<EncryptionKey>();

        Builder() {
        }

        Builder(JSONObject json) throws JSONException {
            numFailures = json.optInt("numFailures");
            retryInterval = json.optLong("retryInterval", DEFAULT_RETRY_INTERVAL);
            updateInterval = json.optLong("updateInterval", DEFAULT_UPDATE_INTERVAL);
            retryAt = json.optLong("retryAt");
            signalsUrl = json.optString("signalsUrl", null);
            JSONArray keys = json.optJSONArray("encryptionKeys");
            for (int i = 0; keys != null && i < keys.length(); i++) {
                EncryptionKey key = new EncryptionKey.Builder(keys.getJSONObject(i)).build();
                if (key != null) {
                    encryptionKeys.add(key);
                }
            }
        }

        Builder setNumFailures(int numFailures) {
            this.numFailures = numFailures;
            return this;
        }

        Builder setRetryAt(long retryAt) {
            this.retryAt = retryAt;
            return this;
        }

        Builder setEncryptionKeys(Set<EncryptionKey> encryptionKeys) {
            this.encryptionKeys = encryptionKeys;
            return this;
        }

        Configuration build() {
            return new Configuration(this);
        }
    }
}

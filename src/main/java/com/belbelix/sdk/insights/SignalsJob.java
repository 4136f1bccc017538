/*
 * Uploads the stored signal files, one per encryption key, and rewrites the key set with each
 * key's retry state. run needs a stored visitor id and a configuration that allows sending.
 * sendSignals builds a PUT request with identifying headers for the configured signals URL, and
 * uploadSignals sends one file per ready key. The returned key set replaces the stored one in the
 * saved configuration. Keys whose data was delivered, rejected with 422, expired or missing leave
 * the set; keys not ready or whose upload failed stay.
 */
package com.belbelix.sdk.insights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import com.belbelix.sdk.Belbelix;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.network.http.HttpClient;
import com.belbelix.sdk.network.http.HttpMethod;
import com.belbelix.sdk.network.http.HttpRequest;
import com.belbelix.sdk.network.http.HttpResponse;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class SignalsJob implements Runnable {

    @NonNull
    private final Context context;
    @NonNull
    private final HttpClient httpClient;
    @NonNull
    private final SignalsStorage signalsStorage;

    SignalsJob(@NonNull Context context,
               @NonNull HttpClient httpClient,
               @NonNull SignalsStorage signalsStorage) {
        // Only the application context is kept, so the job does not hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.httpClient = httpClient;
        this.signalsStorage = signalsStorage;
    }

    @Override
    public void run() {
        final VisitorId visitorId = VisitorIdStorage.getVisitorId(context);
        if (visitorId == null) {
            return;
        }

        final Configuration configuration = ConfigStorage.getConfiguration(context);
        if (!configuration.shouldSendSignals()) {
            return;
        }

        final Configuration updatedConfiguration = sendSignals(visitorId, configuration);

        // The configuration is saved even when nothing was uploaded, because keys may have been
        // dropped or given new retry times.
        ConfigStorage.saveConfiguration(context, updatedConfiguration);
    }

    @NonNull
    @VisibleForTesting
    Configuration sendSignals(@NonNull VisitorId visitorId,
                               @NonNull Configuration configuration) {
        // Common headers
        final HttpRequest request = new HttpRequest.Builder().setHttpMethod(HttpMethod.PUT)
                .setUrl(configuration.signalsUrl)
                .addHeader("Ampiri-Visitor-Id", visitorId.value)
                .addHeader("Ampiri-Visitor-Id-Type", visitorId.type.name())
                .addHeader("Ampiri-App-Bundle", visitorId.packageName)
                .addHeader("Ampiri-Sdk-Version", Belbelix.sdkVersion())
                .build();

        // The returned set replaces the old one entirely, so any key uploadSignals does not return
        // is forgotten.
        final Set<EncryptionKey> newEncryptionKeys = uploadSignals(request, configuration.encryptionKeys);

        return configuration.newBuilder()
                .setEncryptionKeys(newEncryptionKeys)
                .build();
    }

    @NonNull
    @WorkerThread
    private Set<EncryptionKey> uploadSignals(@NonNull HttpRequest request,
                                             @NonNull Set<EncryptionKey> keys) {

        // Store new EncryptionKeys
        final Set<EncryptionKey> newEncryptionKeys = new HashSet<>();
        for (EncryptionKey key : keys) {
            // Not ready to send yet: keep the key as is
            if (!key.isReadyToSend()) {
                // Keys not yet ready pass through unchanged, keeping their failure count and retry
                // time.
                newEncryptionKeys.add(key);
                continue;
            }

            // Key has signals data?
            SignalsFile signalsFile = signalsStorage.getSignalsFile(key);
            // A key with no readable file is dropped from the set, because there is nothing to
            // upload for it.
            if (signalsFile == null || !signalsFile.exists()) {
                continue;
            }

            // TTL has expired?
            if (!key.isNotExpired()) {
                Logger.debug(String.format("Insights | SignalsJob | Expired | " +
                                "Encryption key: %s, " +
                                "signals file size: %s",
                        key.key,
                        Formatter.formatFileSize(context, signalsFile.getSize())));

                // Delete local stored signals
                signalsStorage.deleteSignals(key);
                // Expired data is deleted and its key dropped without any upload attempt.
                continue;
            }

            // Send signals
            HttpResponse httpResponse;
            try {

                // Each upload copies the shared request and adds the file's key header and the
                // file itself as the body.
                httpResponse = httpClient.execute(request.newBuilder()
                        .addHeader("Ampiri-Signals-Encryption-Key", signalsFile.getKey())
                        .setBody(signalsFile.toHttpBody())
                        .build());

                // Success or 422: drop the local signals; anything else is retried
                int statusCode = httpResponse.getStatusCode();
                Logger.debug(String.format("Insights | SignalsJob | Sending | " +
                                "Encryption key: %s, " +
                                "file size: %s, " +
                                "ttl would expire in: %s | " +
                                "Response code: %s",
                        key.key,
                        Formatter.formatFileSize(context, signalsFile.getSize()),
                        DateUtils.formatElapsedTime(key.getRemainingTtl() / 1000),
                        statusCode));

                // Examples: 204 or 422 delete the file and drop the key, while 404 or 503 fall
                // through to the retry below, as an IOException does.
                if (statusCode < 400 || statusCode == 422) {
                    // Delete local stored signals
                    signalsStorage.deleteSignals(key);
                    continue;
                }
            } catch (IOException ignore) {
                // retry this
            }

            // Schedule a retry for the rest
            int failureCount = key.numFailures + 1;
            // The retry time is wall-clock time, so it still holds after a reboot.
            Long until = System.currentTimeMillis()
                    + new RetryDelay(failureCount, key.retryInterval).getDelay();

            // Example: a key with numFailures 1 that gets a 500 is kept with numFailures 2 and
            // retryAt set to now plus RetryDelay's delay for 2 and the key's retryInterval. Its
            // file stays for the next attempt.
            EncryptionKey newKey = key.newBuilder()
                    .setNumFailures(failureCount)
                    .setRetryAt(until)
                    .build();

            if (newKey != null) {
                newEncryptionKeys.add(newKey);
            }
        }

        return newEncryptionKeys;
    }
}

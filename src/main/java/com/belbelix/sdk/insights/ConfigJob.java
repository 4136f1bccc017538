/*
 * Refreshes the stored remote configuration on a worker thread. run needs a stored visitor id.
 * When the stored configuration is due for update, run posts it to the server, merges the reply
 * into it and saves the result. A failed fetch is saved as well, because the merge raises the
 * failure count and sets a retry time that the next due check honours. ConfigResponseFactory turns
 * a response body into a Configuration only for 2xx replies.
 */
package com.belbelix.sdk.insights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.belbelix.sdk.Belbelix;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.network.http.HttpBody;
import com.belbelix.sdk.network.http.HttpClient;
import com.belbelix.sdk.network.http.HttpMethod;
import com.belbelix.sdk.network.http.HttpRequest;
import com.belbelix.sdk.network.http.HttpResponse;
import com.belbelix.sdk.network.http.ResponseContent;
import com.belbelix.sdk.network.http.ResponseContentFactory;
import com.belbelix.sdk.network.http.StringHttpBody;
import com.belbelix.sdk.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigJob implements Runnable {

    @NonNull
    private final Context context;
    @NonNull
    private final String url;
    @NonNull
    private final HttpClient httpClient;

    ConfigJob(@NonNull Context context,
              @NonNull String url,
              @NonNull HttpClient httpClient) {

        this.context = context;
        this.url = url;
        this.httpClient = httpClient;
    }

    @Override
    @WorkerThread
    public void run() {
        // Without a visitor id nothing is sent and the stored configuration is left as it is.
        final VisitorId visitorId = VisitorIdStorage.getVisitorId(context);
        if (visitorId != null) {
            final Configuration previousConfiguration = ConfigStorage.getConfiguration(context);
            if (previousConfiguration.shouldUpdate()) {
                final Configuration newConfiguration = fetchConfiguration(visitorId, previousConfiguration);
                // The merge result is saved whether or not the fetch succeeded, which records the
                // retry state after a failure.
                ConfigStorage.saveConfiguration(context, mergeConfiguration(previousConfiguration, newConfiguration));
            }
        }
    }

    @Nullable
    @WorkerThread
    Configuration fetchConfiguration(@NonNull VisitorId visitorId,
                               @Nullable Configuration currentConfiguration) {

        try {
            // empty JSON body when there is no configuration
            final HttpBody requestBody;
            // The body is the current configuration as serialized by toHttpBody or, when there is
            // none, an empty JSON object.
            if (currentConfiguration == null) {
                requestBody = new StringHttpBody(new JSONObject().toString(), "application/json");
            } else {
                requestBody = currentConfiguration.toHttpBody();
            }

            // Identifying headers carry the visitor id value, its type name, the app package name
            // and the SDK version.
            final HttpRequest request = new HttpRequest.Builder().setHttpMethod(HttpMethod.POST)
                    .setUrl(url)
                    .addHeader("Ampiri-Visitor-Id", visitorId.value)
                    .addHeader("Ampiri-Visitor-Id-Type", visitorId.type.name())
                    .addHeader("Ampiri-App-Bundle", visitorId.packageName)
                    .addHeader("Ampiri-Sdk-Version", Belbelix.sdkVersion())
                    .setBody(requestBody)
                    .build();

            final HttpResponse<Configuration> httpResponse = httpClient.execute(request,
                    new ConfigResponseFactory());

            // Any status below 400 returns the content, but only 2xx bodies are parsed. A 3xx
            // therefore yields null content, and 4xx or 5xx reach the final null return, so all of
            // them count as a failed fetch.
            if (httpResponse.getStatusCode() < 400) {
                return httpResponse.getContent();
            }

        } catch (IOException ignore) {
            // nothing to do here
        }

        // IOExceptions, including malformed JSON wrapped by the response content, also end here as
        // null.
        return null;
    }

    @NonNull
    static Configuration mergeConfiguration(@NonNull Configuration previousConfiguration,
                                      @Nullable Configuration newConfiguration) {
        final Configuration mergedConfiguration;
        // A fetched configuration is combined with the previous one by Configuration.merge; null
        // means the fetch failed.
        if (newConfiguration != null) {
            // merge
            mergedConfiguration = previousConfiguration.merge(newConfiguration);
        } else {
            // increase failure count and schedule a retry
            int failureCount = previousConfiguration.numFailures + 1;

            // Example: numFailures 2 becomes 3, and retryAt becomes now plus the delay RetryDelay
            // computes from 3 and the previous retryInterval; all other fields are copied from the
            // previous configuration.
            mergedConfiguration = previousConfiguration.newBuilder()
                    .setNumFailures(failureCount)
                    .setRetryAt(System.currentTimeMillis()
                            + new RetryDelay(failureCount, previousConfiguration.retryInterval).getDelay())
                    .build();
        }
        return mergedConfiguration;
    }

    static class ConfigResponseFactory implements ResponseContentFactory<Configuration> {

        @Override
        @NonNull
        public ResponseContent<Configuration> create(int statusCode,
                                                @NonNull InputStream inputStream) throws IOException {
            return new ConfigResponseContent(statusCode, inputStream);
        }

        private static final class ConfigResponseContent implements ResponseContent<Configuration> {

            @Nullable
            private final Configuration configuration;

            private ConfigResponseContent(int statusCode,
                                          @NonNull InputStream inputStream) throws IOException {

                // Only 2xx bodies are read. The bytes are decoded as UTF-8 and parsed as one JSON
                // object.
                if (statusCode >= 200 && statusCode < 300) {
                    final String configString = new String(IOUtils.toByteArray(inputStream),
                            Charset.forName("UTF-8"));

                    Logger.debug("Insights | ConfigJob | New Configuration: " + configString);

                    try {
                        configuration = new Configuration.Builder(new JSONObject(configString)).build();
                    } catch (JSONException e) {
                        // A parse error becomes an IOException, so fetchConfiguration treats it
                        // like a network failure.
                        throw new IOException(e);
                    }
                } else {
                    Logger.debug("Insights | ConfigJob | Error loading new configuration | Response code: " + statusCode);
                    // Non-2xx replies leave the content null instead of throwing.
                    configuration = null;
                }
            }

            @Override
            @Nullable
            public Configuration getContent() {
                return getConfiguration();
            }

            @Nullable
            public Configuration getConfiguration() {
                return configuration;
            }

        }

    }

}

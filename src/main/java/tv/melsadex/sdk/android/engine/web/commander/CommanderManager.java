/*
 * Keeps the commander script current and hands it to a callback. loadCommander first enqueues a
 * HEAD request, then at once reads the stored or bundled script on a background task, so the
 * script it reports is read independently of that check's outcome. The HEAD response's
 * Last-Modified date, in seconds, is kept in lastModified and compared with the stored date. Only
 * a newer date triggers downloadCommander, which saves the body and then records that same date.
 * The Context is held weakly, and each entry point and network callback stops its work once the
 * Context has been cleared.
 */
package tv.melsadex.sdk.android.engine.web.commander;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.sdk.android.utils.Utils;

public class CommanderManager {
    private final WeakReference<Context> contextRef;
    private final String url;
    /**
     * Stays 0 until a HEAD response has been parsed. Whatever value it holds is what a successful
     * download stores as the new date.
     */
    private long lastModified;

    public CommanderManager(Context context, String url) {
        this.contextRef = new WeakReference<>(context);
        this.url = url;
    }

    /**
     * A cleared Context yields onResult(null) synchronously, with no network work. Otherwise the
     * update check is only enqueued, and GetCommanderTask then reads the local script off the main
     * thread and reports it through onResult.
     */
    public void loadCommander(@NonNull CommanderCallback callback) {
        Context context = this.contextRef.get();
        if (context == null) {
            callback.onResult(null);
            return;
        }
        this.checkLastModified();
        new GetCommanderTask(callback).execute(context);
    }

    /**
     * Does nothing when offline or when the Context is gone. A failure to build the client or the
     * request builder is only logged, and no error reaches the caller.
     */
    private void checkLastModified() {
        Context context = this.contextRef.get();
        if (context != null && Utils.isNetworkAvailable(context)) {
            NetworkFactory networkFactory = new NetworkFactory();
            NetworkClient networkClient = networkFactory.createNetworkClient();
            if (networkClient == null) {
                ConsoleLog.d("Commander", "Unable to create the NetworkClient");
            } else {
                NetworkRequest.Builder networkRequestBuilder = networkFactory.createNetworkRequestBuilder();
                if (networkRequestBuilder == null) {
                    ConsoleLog.d("Commander", "Unable to create the NetworkRequestBuilder");
                } else {
                    networkRequestBuilder.url(this.url);
                    // HEAD fetches only the headers, so the date can be compared without
                    // downloading the script.
                    networkRequestBuilder.head();
                    networkClient.newCall(networkRequestBuilder.build()).enqueue(new NetworkCallback() {
                        public void onFailure(NetworkCall call, Exception exception) {
                            ConsoleLog.w("Commander", "Unable to fetch the commander file HEAD, " + exception.getMessage());
                        }

                        public void onResponse(NetworkCall call, NetworkResponse response) throws IOException {
                            Context context = CommanderManager.this.contextRef.get();
                            if (context != null) {
                                if (response.isSuccessful()) {
                                    String modifiedDate = response.header("Last-Modified");
                                    // Without a Last-Modified header there is nothing to compare,
                                    // so the check ends here. The body is closed here because this
                                    // early return skips the close at the end.
                                    if (TextUtils.isEmpty(modifiedDate)) {
                                        response.body().close();
                                        return;
                                    }

                                    try {
                                        // Locale.US lets English day and month names parse
                                        // regardless of the device language. The parsed
                                        // milliseconds are divided by 1000 to give seconds, the
                                        // unit CommanderStorage stores; for example, 1500000000123
                                        // ms becomes 1500000000.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        CommanderManager.this.lastModified = dateFormat.parse(modifiedDate).getTime() / 1000L;
                                        long currentLastModified = CommanderStorage.getLastModified(context);
                                        // The stored value defaults to 0, so the first parseable
                                        // date after the epoch triggers a download.
                                        if (CommanderManager.this.lastModified > currentLastModified) {
                                            CommanderManager.this.downloadCommander();
                                        } else {
                                            ConsoleLog.v("Commander", "Commander up to date.");
                                        }
                                    } catch (ParseException parseException) {
                                        // The assignment is skipped, so lastModified keeps its
                                        // previous value and no download starts.
                                        ConsoleLog.e("Commander", "Fail to parse Last-Modified date", parseException);
                                    }
                                } else {
                                    ConsoleLog.w("Commander", "Unable to fetch the commander file HEAD, response not successful: code " + response.code());
                                }
                            }

                            // Also releases the body on the unsuccessful and null-Context paths.
                            response.body().close();
                        }
                    });
                }
            }
        }
    }

    /**
     * Being public, it can be called without a HEAD check. It performs a plain GET of the same url
     * and, on success, writes the body through CommanderStorage.
     */
    public void downloadCommander() {
        Context context = this.contextRef.get();
        if (context != null) {
            NetworkFactory networkFactory = new NetworkFactory();
            NetworkClient networkClient = networkFactory.createNetworkClient();
            if (networkClient == null) {
                ConsoleLog.d("Commander", "Unable to create the NetworkClient");
            } else {
                NetworkRequest.Builder networkRequestBuilder = networkFactory.createNetworkRequestBuilder();
                if (networkRequestBuilder == null) {
                    ConsoleLog.d("Commander", "Unable to create the NetworkRequestBuilder");
                } else {
                    networkRequestBuilder.url(this.url);
                    networkClient.newCall(networkRequestBuilder.build()).enqueue(new NetworkCallback() {
                        public void onFailure(NetworkCall call, Exception exception) {
                            ConsoleLog.w("Commander", "Unable to fetch the commander file, " + exception.getMessage());
                        }

                        public void onResponse(NetworkCall call, NetworkResponse response) throws IOException {
                            Context context = CommanderManager.this.contextRef.get();
                            if (context != null) {
                                if (response.isSuccessful()) {
                                    ConsoleLog.i("Commander", "Commander updated.");
                                    // A script that could not be written keeps the old date, so it is fetched again.
                                    if (CommanderStorage.saveScript(context, response.body().string())) {
                                        CommanderStorage.setLastModified(context, CommanderManager.this.lastModified);
                                    }
                                } else {
                                    ConsoleLog.w("Commander", "Unable to fetch the commander file, response not successful: code " + response.code());
                                }
                            }

                            // Also closes the body on the unsuccessful and null-Context paths.
                            response.body().close();
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the script text, or null when the Context was gone or no local script could be
     * copied or read.
     */
    public interface CommanderCallback {
        void onResult(@Nullable String script);
    }
}

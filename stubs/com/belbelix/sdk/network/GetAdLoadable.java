// Stand-in for the Belbelix SDK's server ad loader: GETs the ad for a GetServerAdCommand from the ad server
// (setting belbelix.ad.url) on a worker thread and hands the ShowAdCommand, or the failure, to the main thread.
package com.belbelix.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.base.ShowAdCommand;
import com.belbelix.sdk.network.http.HttpClient;
import com.belbelix.sdk.network.http.HttpRequest;
import com.belbelix.sdk.network.http.HttpResponse;
import com.belbelix.sdk.network.http.ResponseContent;
import com.belbelix.sdk.network.http.ResponseContentFactory;
import com.belbelix.sdk.network.parsers.Callbacks;
import com.belbelix.sdk.utils.IOUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GetAdLoadable {

    public interface Callback {

        void onLoaded(ShowAdCommand command);

        void onFailed();
    }

    public void load(final GetServerAdCommand command, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShowAdCommand showAdCommand = null;
                try {
                    showAdCommand = request(command);
                } catch (IOException e) {
                    // reported as a failure
                }
                final ShowAdCommand result = showAdCommand;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }, "belbelix-ad").start();
    }

    private static ShowAdCommand request(GetServerAdCommand command) throws IOException {
        String adUnitId = command.getAdUnitId() == null ? "" : command.getAdUnitId();
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(System.getProperty("belbelix.ad.url", "http://127.0.0.1:8080/ad")
                        + "?adUnitId=" + URLEncoder.encode(adUnitId, "UTF-8"))
                .build();
        HttpResponse<String> response = new HttpClient().execute(request, new ResponseContentFactory<String>() {
            @Override
            public ResponseContent<String> create(int statusCode, InputStream in) throws IOException {
                final String body = new String(IOUtils.toByteArray(in), "UTF-8");
                return new ResponseContent<String>() {
                    @Override
                    public String getContent() {
                        return body;
                    }
                };
            }
        });
        if (response.getStatusCode() != 200) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response.getContent());
            return new ShowAdCommand(json.optString("html"),
                    new Callbacks(urls(json.optJSONArray("impressionUrls")), urls(json.optJSONArray("clickUrls"))));
        } catch (JSONException e) {
            return null;
        }
    }

    private static List<String> urls(JSONArray array) {
        List<String> urls = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}

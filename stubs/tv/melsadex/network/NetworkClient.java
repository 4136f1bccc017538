// Stand-in for the Melsadex SDK's network client: an OkHttp client.
package tv.melsadex.network;

import com.squareup.okhttp.OkHttpClient;

public class NetworkClient {
    private final OkHttpClient client = new OkHttpClient();

    public NetworkCall newCall(NetworkRequest request) {
        return new NetworkCall(client.newCall(request.request));
    }
}

// Stand-in for the Melsadex SDK's network factory: clients and request builders over OkHttp, or null when OkHttp is
// not in the app.
package tv.melsadex.network;

public class NetworkFactory {
    public NetworkClient createNetworkClient() {
        try {
            return new NetworkClient();
        } catch (LinkageError e) {
            return null;
        }
    }

    public NetworkRequest.Builder createNetworkRequestBuilder() {
        try {
            return new NetworkRequest.Builder();
        } catch (LinkageError e) {
            return null;
        }
    }
}

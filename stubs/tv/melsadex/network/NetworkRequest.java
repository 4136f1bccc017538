// Stand-in for the Melsadex SDK's network request: an OkHttp request (GET unless head() is called).
package tv.melsadex.network;

import com.squareup.okhttp.Request;

public class NetworkRequest {
    final Request request;

    private NetworkRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        private final Request.Builder builder = new Request.Builder();

        Builder() {
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder head() {
            builder.head();
            return this;
        }

        public NetworkRequest build() {
            return new NetworkRequest(builder.build());
        }
    }
}

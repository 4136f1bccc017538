// Stand-in for the Melsadex SDK's network response: an OkHttp response.
package tv.melsadex.network;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

public class NetworkResponse {
    private final Response response;

    NetworkResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String header(String name) {
        return response.header(name);
    }

    public int code() {
        return response.code();
    }

    public ResponseBody body() {
        return response.body();
    }
}

// Stand-in for the Melsadex SDK's network call: an OkHttp call run asynchronously on OkHttp's threads.
package tv.melsadex.network;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class NetworkCall {
    private final Call call;

    NetworkCall(Call call) {
        this.call = call;
    }

    public void enqueue(final NetworkCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onFailure(NetworkCall.this, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                callback.onResponse(NetworkCall.this, new NetworkResponse(response));
            }
        });
    }
}

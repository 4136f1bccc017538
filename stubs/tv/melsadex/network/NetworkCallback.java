// Stand-in for the Melsadex SDK's network callback.
package tv.melsadex.network;

import java.io.IOException;

public interface NetworkCallback {
    void onFailure(NetworkCall call, Exception exception);

    void onResponse(NetworkCall call, NetworkResponse response) throws IOException;
}

// Stand-in for the Melsadex SDK's location callback: success with "lat,lng", or failure with the reason.
package tv.melsadex.sdk.android.engine.web.playservices;

public interface LocationListener {
    void onLocationResult(boolean success, String value);
}

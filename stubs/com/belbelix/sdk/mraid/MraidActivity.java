// Stand-in for the Belbelix SDK's MRAID interstitial screen: the creative's HTML full screen in an MRAIDView with a
// Close button; broadcasts show (page loaded), click (link opened in the popup) and hide (screen gone).
package com.belbelix.sdk.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class MraidActivity extends Activity implements MRAIDViewListener, MRAIDNativeFeatureListener {

    private static final String EXTRA_HTML = "com.belbelix.sdk.mraid.HTML";

    private MRAIDView mraidView;

    public static Intent buildIntent(Context context, String html) {
        return new Intent(context, MraidActivity.class).putExtra(EXTRA_HTML, html);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mraidView = new MRAIDView(this, null, getIntent().getStringExtra(EXTRA_HTML), this, this, true);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout layout = new FrameLayout(this);
        layout.addView(mraidView);
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mraidView.onResume();
    }

    @Override
    protected void onPause() {
        mraidView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewPopup.close();
        mraidView.destroy();
        broadcast(MRAIDBroadcastReceiver.ACTION_HIDE);
        super.onDestroy();
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    @Override
    public void mraidViewLoaded(MRAIDView view) {
        broadcast(MRAIDBroadcastReceiver.ACTION_SHOW);
    }

    @Override
    public void mraidViewClose(MRAIDView view) {
        finish();
    }

    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        WebViewPopup.show(this, url, null, null);
        broadcast(MRAIDBroadcastReceiver.ACTION_CLICK);
    }

    @Override
    public void mraidViewExpand(MRAIDView view) {
        // not supported
    }

    @Override
    public boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY) {
        return false;
    }

    @Override
    public void mraidNativeFeatureCallTel(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureCreateCalendarEvent(String eventJSON) {
        // not supported
    }

    @Override
    public void mraidNativeFeaturePlayVideo(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureStorePicture(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureSendSms(String url) {
        // not supported
    }
}

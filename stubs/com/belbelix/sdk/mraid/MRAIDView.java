// Stand-in for the Belbelix SDK's MRAID renderer: a WebView showing the creative's HTML; reports loaded when the
// page is done, close for an "mraid://close" link, and opens any other link through the native feature listener.
package com.belbelix.sdk.mraid;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MRAIDView extends WebView {

    public MRAIDView(Context context,
                     String baseUrl,
                     String html,
                     final MRAIDNativeFeatureListener nativeFeatureListener,
                     final MRAIDViewListener viewListener,
                     boolean isInterstitial) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                viewListener.mraidViewLoaded(MRAIDView.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mraid://close")) {
                    viewListener.mraidViewClose(MRAIDView.this);
                } else {
                    nativeFeatureListener.mraidNativeFeatureOpenBrowser(url);
                }
                return true;
            }
        });
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }
}

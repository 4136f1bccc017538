// Stand-in for the Belbelix SDK's in-app browser: one dialog at a time showing a URL in a WebView.
package com.belbelix.sdk.mraid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewPopup {

    private static Dialog dialog;

    private WebViewPopup() {
    }

    public static void show(Context context, String url, String title, DialogInterface.OnDismissListener onDismiss) {
        close();
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setOnDismissListener(onDismiss);
        dialog.setContentView(webView);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

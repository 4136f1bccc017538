// Stand-in for the Belbelix SDK's MRAID interstitial receiver: hears MraidActivity's show, click and hide
// (local broadcasts) from construction until unregister().
package com.belbelix.sdk.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class MRAIDBroadcastReceiver extends BroadcastReceiver {

    static final String ACTION_SHOW = "com.belbelix.sdk.mraid.SHOW";
    static final String ACTION_CLICK = "com.belbelix.sdk.mraid.CLICK";
    static final String ACTION_HIDE = "com.belbelix.sdk.mraid.HIDE";

    public interface Listener {

        void mraidInterstitialShow();

        void mraidInterstitialHide();

        void mraidInterstitialClick();
    }

    private final Context context;
    private final Listener listener;

    public MRAIDBroadcastReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter(ACTION_SHOW);
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_HIDE);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SHOW.equals(intent.getAction())) {
            listener.mraidInterstitialShow();
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            listener.mraidInterstitialClick();
        } else if (ACTION_HIDE.equals(intent.getAction())) {
            listener.mraidInterstitialHide();
        }
    }
}

// Stand-in for the Belbelix SDK's view helper used by the Facebook adapters.
package com.belbelix.sdk.mediation.facebook;

import android.view.View;
import android.view.ViewGroup;

public final class Views {

    private Views() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

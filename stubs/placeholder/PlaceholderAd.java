// Stand-in helper shared by the ad-network stand-ins: builds the plain placeholder ad (a word, centred, white on a solid colour) and shows it full screen.
package placeholder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    /** The placeholder ad view; onClick may be null (a banner's own view takes the tap). */
    public static TextView view(Context context, String word, int color, View.OnClickListener onClick) {
        TextView placeholder = new TextView(context);
        placeholder.setText(word);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(color);
        if (onClick != null) {
            placeholder.setOnClickListener(onClick);
        }
        return placeholder;
    }

    /** Shows the view in a full-screen dialog; onDismiss hears its close. */
    public static void show(Context context, View view, DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}

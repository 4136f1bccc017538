// Stand-in for Google Mobile Ads' formats.NativeAd: the assets of a placeholder native ad; a tap on a registered view opens it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {

    private AdListener adListener;
    private final CharSequence headline;
    final Image icon;
    private final Image image;

    NativeAd(AdListener adListener, CharSequence headline, String iconUrl, Drawable icon, String imageUrl, Drawable image) {
        this.adListener = adListener;
        this.headline = headline;
        this.icon = new Image(Uri.parse(iconUrl), icon);
        this.image = new Image(Uri.parse(imageUrl), image);
    }

    public CharSequence getHeadline() {
        return headline;
    }

    /**
     * A fixed text in this stub; the real ad returns the body text it was served with.
     */
    public CharSequence getBody() {
        return "A placeholder native ad";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    /**
     * Always exactly one image here; a real ad lists whatever images it was served with.
     */
    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    /** Ends the ad; later taps are no longer reported. */
    public void destroy() {
        adListener = null;
    }

    void click() {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    public static class Image {
        private final Uri uri;
        private final Drawable drawable;

        Image(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.drawable = drawable;
        }

        public Uri getUri() {
            return uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}

package br.vellerex.culinaria;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Android's part under Robolectric: its legacy graphics decode no image from a file Uri, so a pack picture
 * shown with setImageURI(file) is opened as Android's ContentResolver opens it and decoded here; a file that
 * can't be opened leaves no image, as on Android.
 * Registered in robolectric.properties.
 */
@Implements(ImageView.class)
public class ShadowFileImageView extends ShadowView {
    @RealObject
    private ImageView realImageView;

    @Implementation
    protected void setImageURI(Uri uri) throws IOException {
        try (ParcelFileDescriptor file = realImageView.getContext().getContentResolver().openFileDescriptor(uri, "r")) {
            realImageView.setImageBitmap(BitmapFactory.decodeFileDescriptor(file.getFileDescriptor()));
        } catch (FileNotFoundException e) {
            // As Android: content that can't be opened is logged and leaves the view without an image.
            Log.w("ImageView", "Unable to open content: " + uri, e);
            realImageView.setImageDrawable(null);
        }
    }
}

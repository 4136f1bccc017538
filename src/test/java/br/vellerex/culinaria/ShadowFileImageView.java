package br.vellerex.culinaria;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;

/**
 * Android's part under Robolectric: its legacy graphics decode no image from a file Uri, so a pack picture
 * shown with setImageURI(file) is opened as Android's ContentResolver opens it and decoded here.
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
        }
    }
}

package br.vellerex.culinaria;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * Android's part under Robolectric: its legacy graphics decode no image from a file Uri, so a pack picture
 * shown with setImageURI(file) is decoded from that file here. Registered in robolectric.properties.
 */
@Implements(ImageView.class)
public class ShadowFileImageView extends ShadowView {
    @RealObject
    private ImageView realImageView;

    @Implementation
    protected void setImageURI(Uri uri) {
        realImageView.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
    }
}

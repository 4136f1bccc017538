/*
 * Static helper that decodes recipe images bundled in the app's assets.
 */
package br.vellerex.culinaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ReceitaUtil {

    private ReceitaUtil() {
    }

    /**
     * Decodes an image bundled in assets. Returns null when the asset cannot be read.
     */
    public static Bitmap getBitmapFromAsset(Context ctx, String name) {
        try {
            InputStream in = ctx.getAssets().open(name);
            // The inner try closes the stream even when decoding throws; decodeStream itself
            // returns null for data it cannot decode.
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(Constants.TAG, "Imagem nao encontrada: " + name);
            return null;
        }
    }
}

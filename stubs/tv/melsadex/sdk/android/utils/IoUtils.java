// Stand-in for the Melsadex SDK's file helpers (UTF-8 text).
package tv.melsadex.sdk.android.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    private static final String TAG = "IoUtils";

    /** Copies the stream (then closed) into dirPath/fileName, replacing it. */
    public static boolean copyToFile(InputStream in, String dirPath, String fileName) throws IOException {
        try {
            if (dirPath == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(new File(dirPath, fileName));
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            return true;
        } finally {
            in.close();
        }
    }

    /** The whole file as text, or null if it cannot be read. */
    public static String readFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Unable to read " + file, e);
            return null;
        }
    }

    /** Replaces the file's content; false (logged) on failure. */
    public static boolean writeFile(String path, String content) {
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Unable to write " + path, e);
            return false;
        }
    }
}

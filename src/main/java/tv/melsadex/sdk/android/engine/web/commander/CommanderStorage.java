/*
 * Persists the commander script as a file in the app's files directory and its Last-Modified time,
 * in seconds, in private SharedPreferences. A stored time of 0 means no download has been saved,
 * so loadScript seeds the file from a bundled asset before reading it. CommanderManager calls
 * saveScript and then setLastModified only when the save succeeded, keeping the date tied to a
 * written file.
 */
package tv.melsadex.sdk.android.engine.web.commander;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.sdk.android.utils.IoUtils;

class CommanderStorage {
    /**
     * The name is derived from this class's canonical name, so renaming or moving the class makes
     * the stored date read as 0 and brings back the bundled asset.
     */
    static final String prefsName = CommanderStorage.class.getCanonicalName() + "_SP";

    @Nullable
    static String loadScript(Context context) {
        String script = null;
        long lastModified = getLastModified(context);
        File commanderFile = new File(getFilesDirPath(context) + File.separator + "melsadex-commander.min.js");
        boolean copySuccess;
        // Without a stored update, the bundled asset is copied to the files directory first
        if (lastModified != 0L && commanderFile.exists()) {
            copySuccess = true;
        } else {
            try {
                copySuccess = IoUtils.copyToFile(context.getAssets().open("melsadex-commander.min.js.bin"), getFilesDirPath(context), "melsadex-commander.min.js");
            } catch (IOException e) {
                copySuccess = false;
                ConsoleLog.e("CommanderStorage", e.toString());
            }
        }

        // A failed copy returns null instead of reading the file.
        if (copySuccess) {
            script = IoUtils.readFile(new File(getFilesDirPath(context) + File.separator + "melsadex-commander.min.js"));
        }

        return script;
    }

    static boolean saveScript(Context context, String script) {
        boolean saveSuccess = IoUtils.writeFile(getFilesDirPath(context) + File.separator + "melsadex-commander.min.js", script);
        if (!saveSuccess) {
            ConsoleLog.w("CommanderStorage", "Fail to update commander file. See above log for more info");
        }

        return saveSuccess;
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    static long getLastModified(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong("_lastModified", 0L);
    }

    static void setLastModified(Context context, long lastModified) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong("_lastModified", lastModified);
        // apply writes to disk asynchronously, but getLastModified sees the new value in memory
        // right away.
        editor.apply();
    }

    @Nullable
    private static String getFilesDirPath(Context context) {
        String filesDirPath = null;

        try {
            filesDirPath = context.getFilesDir().toString();
        } catch (NullPointerException e) {
            File fileExt = context.getExternalFilesDir(null);
            if (fileExt != null) {
                filesDirPath = fileExt.getPath();
            }
        }

        return filesDirPath;
    }
}

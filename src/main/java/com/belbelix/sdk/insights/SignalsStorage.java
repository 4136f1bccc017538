/*
 * Maps encryption keys to signal files in one storage directory and creates that directory when
 * needed. Each lookup returns a new SignalsFile named by the key's fileName and bound to the key's
 * value. When the directory cannot be made, getSignalsFile returns null and deleteSignals does
 * nothing.
 */
package com.belbelix.sdk.insights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

class SignalsStorage {

    @NonNull
    private final File directory;

    /**
     * A null directory falls back to the private app directory "com_belbelix_insights".
     */
    SignalsStorage(@NonNull Context context, @Nullable File directory) {
        if (directory == null) {
            this.directory = context.getDir("com_belbelix_insights", Context.MODE_PRIVATE);
        } else {
            this.directory = directory;
        }
    }

    @Nullable
    SignalsFile getSignalsFile(@NonNull EncryptionKey encryptionKey) {
        SignalsFile signalsFile = null;
        try {
            signalsFile = openFile(encryptionKey.fileName, encryptionKey.key);
        } catch (IOException e) {
            //Do nothing
        }

        return signalsFile;
    }

    void deleteSignals(@NonNull EncryptionKey encryptionKey) {
        try {
            // A directory failure is swallowed, so the caller cannot tell whether the data was
            // removed.
            openFile(encryptionKey.fileName, encryptionKey.key).delete();
        } catch (IOException e) {
            //Do nothing
        }
    }

    @NonNull
    private SignalsFile openFile(@NonNull String fileName,
                                 @NonNull String signalsKey) throws IOException {

        // The second isDirectory check covers mkdirs failing because the directory appeared
        // meanwhile, so this throws only when no directory exists after the attempt.
        if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Failure to open [" + directory + "]");
        }

        return new SignalsFile(directory, fileName, signalsKey);
    }

}

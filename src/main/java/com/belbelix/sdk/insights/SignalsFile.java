/*
 * Appends batches of signals to one file as encoded text lines and exposes that file for upload or
 * deletion. The writer and encoder are created on the first non-empty append and kept for later
 * batches. Each batch becomes one line: the encoder's output for a JSON array of the batch's
 * signals. The file is opened in append mode, so lines from earlier runs stay until delete removes
 * the file.
 */
package com.belbelix.sdk.insights;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belbelix.sdk.network.http.FileHttpBody;
import com.belbelix.sdk.network.http.HttpBody;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class SignalsFile {

    @Nullable
    private PrintWriter writer;
    @Nullable
    private SignalEncoder encoder;
    @NonNull
    private final File file;
    @NonNull
    private final String key;

    SignalsFile(@NonNull File directory,
                @NonNull String fileName,
                @NonNull String signalsKey) {
        this.file = new File(directory, fileName);
        this.key = signalsKey;
    }

    @NonNull
    private static PrintWriter openWriter(@NonNull File file) throws IOException {
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter streamWriter = null;
        try {
            // Append mode keeps existing lines; the text uses the platform default charset.
            streamWriter = new OutputStreamWriter(new FileOutputStream(file, true),
                    Charset.defaultCharset());
            bufferedWriter = new BufferedWriter(streamWriter);

            return new PrintWriter(bufferedWriter);
        } catch (Exception e) {
            // On failure only the outermost writer built so far is closed, since closing it also
            // closes the stream beneath it; the original exception is then rethrown.
            try {
                // First close buffered writer
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                } else //Close the underlying stream writer
                {
                    if (streamWriter != null) {
                        streamWriter.close();
                    }
                }
            } catch (IOException ee) {
                //Do nothing
            }
            throw e;
        }
    }

    @NonNull
    String getKey() {
        return key;
    }

    void appendSignals(@NonNull List<SignalData> signals,
                       @NonNull SignalEncoderFactory encoderFactory) {
        // An empty batch writes nothing and does not open the file.
        if (signals.isEmpty()) {
            return;
        }

        try {
            if (writer == null) {
                writer = openWriter(file);
            }
            if (encoder == null) {
                encoder = encoderFactory.create(key);
            }
        } catch (IOException e) {
            // If the file or the encoder cannot be set up, the whole batch is dropped.
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // A signal whose toJson throws is left out and the rest are still written; three signals
        // with one failing give a two-element array.
        for (SignalData signal : signals) {
            try {
                jsonArray.put(signal.toJson());
            } catch (JSONException e) {
                // Skip signal on error
            }
        }
        try {
            // One println per batch, so each line in the file is one encoded batch. The
            // PrintWriter does not flush on println, so output may stay buffered until it is
            // flushed or closed.
            writer.println(encoder.encode(jsonArray.toString()));
        } catch (IOException e) {
            // Error writing to file
        }
    }

    void close() {
        if (writer != null) {
            writer.close();
        }
    }

    boolean exists() {
        // A file that exists but cannot be read counts as missing, the same test toHttpBody uses.
        return file.exists() && file.canRead();
    }

    long getSize() {
        return file.length();
    }

    @Nullable
    HttpBody toHttpBody() {
        if (file.exists() && file.canRead()) {
            return new FileHttpBody(file, "application/x-ampiri-signals");
        }
        return null;
    }

    boolean delete() {
        // Returns true when the file is gone afterwards: it never existed, delete succeeded, or
        // delete failed but the file no longer exists.
        return !file.exists() || file.delete() || !file.exists();
    }

}

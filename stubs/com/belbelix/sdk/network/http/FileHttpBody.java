// Stand-in for the Belbelix SDK's request body read from a file.
package com.belbelix.sdk.network.http;

import com.belbelix.sdk.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHttpBody extends TypedHttpBody {

    private final File file;

    public FileHttpBody(File file, String contentType) {
        super(contentType);
        this.file = file;
    }

    @Override
    byte[] bytes() throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return IOUtils.toByteArray(in);
        } finally {
            in.close();
        }
    }
}

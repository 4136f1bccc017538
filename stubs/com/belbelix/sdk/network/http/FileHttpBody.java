// Stand-in for the Belbelix SDK's request body read from a file.
package com.belbelix.sdk.network.http;

import com.belbelix.sdk.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHttpBody implements HttpBody {

    private final File file;
    private final String contentType;

    public FileHttpBody(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            out.write(IOUtils.toByteArray(in));
        } finally {
            in.close();
        }
    }
}

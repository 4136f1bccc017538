// Stand-in for the Belbelix SDK's text request body (UTF-8).
package com.belbelix.sdk.network.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringHttpBody implements HttpBody {

    private final String content;
    private final String contentType;

    public StringHttpBody(String content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.getBytes(Charset.forName("UTF-8")));
    }
}

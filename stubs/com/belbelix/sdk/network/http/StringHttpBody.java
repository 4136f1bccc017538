// Stand-in for the Belbelix SDK's text request body (UTF-8).
package com.belbelix.sdk.network.http;

import java.nio.charset.Charset;

public class StringHttpBody extends TypedHttpBody {

    private final String content;

    public StringHttpBody(String content, String contentType) {
        super(contentType);
        this.content = content;
    }

    @Override
    byte[] bytes() {
        return content.getBytes(Charset.forName("UTF-8"));
    }
}

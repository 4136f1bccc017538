// Not an SDK class: the content type and writing that the stand-ins FileHttpBody and StringHttpBody share; each gives
// its bytes.
package com.belbelix.sdk.network.http;

import java.io.IOException;
import java.io.OutputStream;

abstract class TypedHttpBody implements HttpBody {

    private final String contentType;

    TypedHttpBody(String contentType) {
        this.contentType = contentType;
    }

    abstract byte[] bytes() throws IOException;

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes());
    }
}

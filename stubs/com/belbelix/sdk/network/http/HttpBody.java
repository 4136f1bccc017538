// Stand-in for the Belbelix SDK's HTTP request body: a content type and the bytes written to the connection.
package com.belbelix.sdk.network.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpBody {

    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}

// Stand-in for the Belbelix SDK's reader that turns a status code and body stream into response content.
package com.belbelix.sdk.network.http;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseContentFactory<T> {

    ResponseContent<T> create(int statusCode, InputStream in) throws IOException;
}

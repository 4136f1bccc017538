// Stand-in for the Belbelix SDK's HTTP client: runs an HttpRequest over HttpURLConnection.
package com.belbelix.sdk.network.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {

    public HttpResponse<Void> execute(HttpRequest request) throws IOException {
        return execute(request, null);
    }

    /** A null factory reads nothing and gives null content. */
    public <T> HttpResponse<T> execute(HttpRequest request, ResponseContentFactory<T> factory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method.name());
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.body.getContentType());
                OutputStream out = connection.getOutputStream();
                try {
                    request.body.writeTo(out);
                } finally {
                    out.close();
                }
            }
            int statusCode = connection.getResponseCode();
            if (factory == null) {
                return new HttpResponse<T>(statusCode, null);
            }
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                in = new ByteArrayInputStream(new byte[0]);
            }
            try {
                return new HttpResponse<T>(statusCode, factory.create(statusCode, in).getContent());
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}

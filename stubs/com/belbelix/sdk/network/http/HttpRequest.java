// Stand-in for the Belbelix SDK's HTTP request (method, URL, headers, body) and its builder.
package com.belbelix.sdk.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {

    final HttpMethod method;
    final String url;
    final Map<String, String> headers;
    final HttpBody body;

    private HttpRequest(Builder builder) {
        method = builder.method;
        url = builder.url;
        headers = new LinkedHashMap<String, String>(builder.headers);
        body = builder.body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder().setHttpMethod(method).setUrl(url).setBody(body);
        builder.headers.putAll(headers);
        return builder;
    }

    public static class Builder {

        private HttpMethod method = HttpMethod.GET;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private HttpBody body;

        public Builder setHttpMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder setBody(HttpBody body) {
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}

// Stand-in for the Belbelix SDK's HTTP response: status code and parsed content.
package com.belbelix.sdk.network.http;

public class HttpResponse<T> {

    private final int statusCode;
    private final T content;

    HttpResponse(int statusCode, T content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public T getContent() {
        return content;
    }
}

// Stand-in for the Belbelix SDK's parsed HTTP response body.
package com.belbelix.sdk.network.http;

public interface ResponseContent<T> {

    T getContent();
}

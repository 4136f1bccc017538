// Stand-in for the Belbelix SDK's HTTP method names.
package com.belbelix.sdk.network.http;

public enum HttpMethod {
    GET,
    POST,
    PUT
}

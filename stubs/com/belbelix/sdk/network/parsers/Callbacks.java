// Stand-in for the Belbelix SDK's tracking URLs of a server ad: impression and click URLs.
package com.belbelix.sdk.network.parsers;

import java.util.List;

public class Callbacks {

    public final List<String> impressionUrls;
    public final List<String> clickUrls;

    public Callbacks(List<String> impressionUrls, List<String> clickUrls) {
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
    }
}

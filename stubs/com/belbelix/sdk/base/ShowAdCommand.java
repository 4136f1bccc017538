// Stand-in for the Belbelix SDK's server ad answer: the creative's HTML and its tracking URLs.
package com.belbelix.sdk.base;

import com.belbelix.sdk.network.parsers.Callbacks;

public class ShowAdCommand {

    private final String html;
    private final Callbacks callbacks;

    public ShowAdCommand(String html, Callbacks callbacks) {
        this.html = html;
        this.callbacks = callbacks;
    }

    public String getHtml() {
        return html;
    }

    public Callbacks getCallbacks() {
        return callbacks;
    }
}

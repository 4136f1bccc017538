// Stand-in for the Belbelix SDK's signals encoder: turns one batch into one line of the upload.
package com.belbelix.sdk.insights;

import java.io.IOException;

interface SignalEncoder {

    String encode(String data) throws IOException;
}

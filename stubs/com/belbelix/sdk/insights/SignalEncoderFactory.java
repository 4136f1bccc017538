// Stand-in for the Belbelix SDK's signals encoding, keyed by the signals key: the UTF-8 bytes XOR the key's bytes,
// in Base64 on one line.
package com.belbelix.sdk.insights;

import android.util.Base64;

import java.nio.charset.Charset;

class SignalEncoderFactory {

    SignalEncoder create(String key) {
        final byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
        return new SignalEncoder() {
            @Override
            public String encode(String data) {
                byte[] bytes = data.getBytes(Charset.forName("UTF-8"));
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] ^= keyBytes[i % keyBytes.length];
                }
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
        };
    }
}

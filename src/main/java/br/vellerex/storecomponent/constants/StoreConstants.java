package br.vellerex.storecomponent.constants;

/**
 * Store settings: the magazine this app sells and the Play licence key for billing.
 */
public class StoreConstants {

    /** Magazine id of this app's issues in the store API. */
    public static final long MAGAZINE = 1;

    /** Base64 RSA public key of the app's Play Console licence. */
    private static final String KEY = "PLAY_LICENSE_KEY";

    public static String getKey() {
        return KEY;
    }
}

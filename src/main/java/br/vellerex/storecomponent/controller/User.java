/*
 * Holds the session in one process-wide instance. setLogin sets the e-mail and token together,
 * while isLoggedIn checks only the token, so a null token means logged out whatever the e-mail
 * holds.
 */
package br.vellerex.storecomponent.controller;

/**
 * The session: the logged-in e-mail and its API token, and this device's push token.
 */
public class User {
    private static final User sInstance = new User();

    private String mEmail;
    private String mToken;
    private String mDeviceToken;

    private User() {
    }

    public static User getInstance() {
        return sInstance;
    }

    public boolean isLoggedIn() {
        return mToken != null;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Package-private, so only classes in this package can start or end a session.
     */
    void setLogin(String email, String token) {
        mEmail = email;
        mToken = token;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }
}

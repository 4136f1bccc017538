/*
 * Singleton for the store API's account calls. login sends the credentials through WebClient; on
 * success it replaces the stored Login row and puts the e-mail and session token on User, and
 * autoLogin replays that stored row. logout deregisters the device's push token if one is set,
 * then at once clears the account's library items, purchases, stored Login and User session
 * without waiting for the server. signUp only forwards the form and reports the result.
 */
package br.vellerex.storecomponent.controller;

import android.util.Log;

import br.vellerex.culinaria.Constants;
import br.vellerex.storecomponent.listeners.CallbackOne;
import br.vellerex.storecomponent.model.Login;
import br.vellerex.storecomponent.web.WebClient;
import br.vellerex.storecomponent.web.responses.BaseResponse;
import br.vellerex.storecomponent.web.responses.LoginResponse;

import com.activeandroid.Cache;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Log in (keeping the credentials for the next start), log out and sign up through the store API.
 * Callbacks run on the UI thread.
 */
public class Authentication {
    private static final Authentication sInstance = new Authentication();

    private Authentication() {
    }

    public static Authentication getInstance() {
        return sInstance;
    }

    /**
     * On success the user holds the token and the credentials are stored for autoLogin. done gets
     * null, or the failure.
     */
    public void login(final String email, final String pass, final CallbackOne<Exception> done) {
        WebClient.get().login(email, pass, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                // Deleting every stored Login first keeps at most one row, the one that
                // autoLogin's executeSingle reads.
                new Delete().from(Login.class).execute();
                Login login = new Login();
                login.email = email;
                login.password = pass;
                login.save();
                // User gets the e-mail and the token from the server's reply; later calls such as
                // registerDevice send that token.
                User.getInstance().setLogin(email, loginResponse.Token);
                done.process(null);
            }

            @Override
            public void failure(RetrofitError error) {
                // The RetrofitError is passed on as the exception; nothing stored is touched, so a
                // failed login keeps the previous credentials.
                done.process(error);
            }
        });
    }

    /**
     * Logs in again with the stored credentials, if any.
     */
    public void autoLogin() {
        Login login = new Select().from(Login.class).executeSingle();
        if (login != null) {
            // The result is only logged; a failure leaves the stored credentials in place for the
            // next attempt.
            login(login.email, login.password, new CallbackOne<Exception>() {
                @Override
                public void process(Exception e) {
                    Log.v(Constants.TAG, "Auto login: " + (e == null ? "ok" : e.getMessage()));
                }
            });
        }
    }

    /**
     * Forgets the session: the device leaves the account, and the account's issues, purchases and
     * stored credentials are deleted.
     */
    public void logout() {
        User user = User.getInstance();
        // Only a device that has a push token is deregistered; the call is asynchronous and a
        // failure is only logged.
        if (user.getDeviceToken() != null) {
            WebClient.get().deregisterDevice(user.getDeviceToken(), user.getToken(), new Callback<BaseResponse>() {
                @Override
                public void success(BaseResponse baseResponse, Response response) {
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w(Constants.TAG, "Deregister device: " + error.getMessage());
                }
            });
        }
        Library.getInstance().deleteLoginItems(Cache.getContext());
        // This reads the e-mail before setLogin(null, null) clears it, so it must stay above that
        // line.
        PurchasePersistence.getInstance().deletePurchasesFrom(user.getEmail());
        new Delete().from(Login.class).execute();
        user.setLogin(null, null);
    }

    public void signUp(String name, String lastName, String email, String pass, String birthDate, String sex,
                       String location, boolean receivePromotions, final CallbackOne<Exception> done) {
        // The form values go to the server unchecked; done gets null on success or the
        // RetrofitError on failure.
        WebClient.get().signUp(name, lastName, email, pass, birthDate, sex, location, receivePromotions,
                new Callback<BaseResponse>() {
                    @Override
                    public void success(BaseResponse baseResponse, Response response) {
                        done.process(null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        done.process(error);
                    }
                });
    }
}

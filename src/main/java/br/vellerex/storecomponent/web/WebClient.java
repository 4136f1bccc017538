/*
 * Holds one process-wide ApiServices proxy. The static initializer builds a Retrofit RestAdapter
 * with the endpoint, the interceptor, an OkHttp client and logging, and get() returns the
 * resulting proxy. Setup runs during class initialization, so by the time get() can be called the
 * field has already been assigned.
 */
package br.vellerex.storecomponent.web;

import br.vellerex.culinaria.Constants;

import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class WebClient
{
    private static ApiServices sApi = null;

    public static ApiServices get()
    {
        return sApi;
    }

    private static void setupRestClient()
    {
        // Requests carry passwords and tokens as query parameters, so they are not logged
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("store.api.url", "https://api.storeservice.example"))
                .setRequestInterceptor(new RequestPreprocessor())
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(Constants.TAG));

        RestAdapter restAdapter = builder.build();

        sApi = restAdapter.create(ApiServices.class);

    }

    /**
     * Must stay after the sApi declaration: static initializers run in textual order, so a field
     * initializer placed later would overwrite the built proxy with null.
     */
    static
    {
        setupRestClient();
    }

    /**
     * Private constructor; the class is used only through its static members.
     */
    private WebClient()
    {
    }
}

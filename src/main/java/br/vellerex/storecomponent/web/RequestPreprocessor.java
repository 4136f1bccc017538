/*
 * Retrofit interceptor that appends format=json, OS=0 and the default locale's language to every
 * request built through it.
 */
package br.vellerex.storecomponent.web;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class RequestPreprocessor implements RequestInterceptor
{
    /**
     * Read once per interceptor instance, so a locale change after creation does not reach later
     * requests.
     */
    private final String LANGUAGE = Locale.getDefault().getLanguage();

    public void intercept(RequestFacade request)
    {
        request.addQueryParam("format", "json");
        request.addQueryParam("OS", "0");
        request.addQueryParam("Language", LANGUAGE);
    }
}

// Stand-in for the NorneRa Ads SDK's request error, and the handler that names a refused (4xx/5xx) ads request.
package com.nornera.android.ads.exception;

import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.NorneRaException;

public class AdvertisementException extends NorneRaException
{
    public static final ErrorHandler ERROR_HANDLER = new ErrorHandler()
    {
        @Override
        public NorneRaException handle(int code, String body)
        {
            return code >= 400 ? new AdvertisementException("Ads request refused: HTTP " + code + " " + body) : null;
        }
    };

    public AdvertisementException(String message)
    {
        super(message, null);
    }
}

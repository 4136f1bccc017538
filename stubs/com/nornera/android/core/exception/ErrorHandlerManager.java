// Stand-in for the NorneRa SDK core's chain of error handlers that classifies failed requests.
package com.nornera.android.core.exception;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlerManager
{
    private final List<ErrorHandler> handlers = new ArrayList<>();

    public void addErrorHandler(ErrorHandler handler)
    {
        handlers.add(handler);
    }

    /** The first handler that knows the error names it; else a plain NorneRaException. */
    public NorneRaException handle(int code, String body)
    {
        for (ErrorHandler handler : handlers)
        {
            NorneRaException e = handler.handle(code, body);
            if (e != null)
            {
                return e;
            }
        }
        return new NorneRaException("HTTP " + code + " " + body, null);
    }
}

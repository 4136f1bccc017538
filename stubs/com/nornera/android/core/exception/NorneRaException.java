// Stand-in for the NorneRa SDK core's base exception.
package com.nornera.android.core.exception;

public class NorneRaException extends Exception
{
    public NorneRaException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public String getFormattedMessage()
    {
        return getClass().getSimpleName() + ": " + getMessage();
    }
}

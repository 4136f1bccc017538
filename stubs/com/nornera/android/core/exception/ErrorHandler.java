// Stand-in for the NorneRa SDK core's error handler: turns a failed HTTP answer into an exception, or null if not its kind.
package com.nornera.android.core.exception;

public interface ErrorHandler
{
    NorneRaException handle(int code, String body);
}

// Stand-in for the NorneRa SDK core's feature error type: a feature that a critical error switches off.
package com.nornera.android.core.log;

public interface ErrorType
{
    void invalidate();
}

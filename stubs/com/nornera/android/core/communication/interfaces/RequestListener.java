// Stand-in for the NorneRa SDK core's request callback.
package com.nornera.android.core.communication.interfaces;

import com.nornera.android.core.exception.NorneRaException;

public interface RequestListener<T>
{
    void onRequestFinished(T result);

    void onRequestFailed(NorneRaException exception);
}

// Stand-in for the belbelix SDK's Dumpable: prints an object's state for debugging.
package com.belbelix.sdk.mediation;

import android.support.annotation.NonNull;
import android.util.Printer;

public interface Dumpable {

    void dump(@NonNull Printer pw, @NonNull String prefix);
}

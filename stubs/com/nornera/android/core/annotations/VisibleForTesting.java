// Stand-in for the NorneRa SDK core's marker for members widened for tests.
package com.nornera.android.core.annotations;

public @interface VisibleForTesting
{
}

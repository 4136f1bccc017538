// Stand-in for the NorneRa SDK core's marker for fields that tests read or replace.
package com.nornera.android.core.annotations;

public @interface AccessedByTests
{
}

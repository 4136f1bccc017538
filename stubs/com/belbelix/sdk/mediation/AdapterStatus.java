// Stand-in for the Belbelix SDK's adapter failure reason: ERROR, or EMPTY when the network has no fill.
package com.belbelix.sdk.mediation;

public enum AdapterStatus {
    ERROR,
    EMPTY
}

// Stand-in for the Belbelix SDK's ad response status: why an ad request failed.
package com.belbelix.sdk.mediation;

public enum ResponseStatus {
    /** The request named no ad unit id. */
    ERROR_INVALID_AD_UNIT_ID
}

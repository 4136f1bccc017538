// Stand-in for the ad SDK's check whether a cached ad object may serve a new request.
package com.belbelix.sdk.base.validators;

import android.support.annotation.NonNull;

import com.belbelix.sdk.base.Ad;

public interface AdSourceValidator<T extends Ad> {

    boolean isValid(@NonNull Ad ad);
}

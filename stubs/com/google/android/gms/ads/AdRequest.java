// Stand-in for Google Mobile Ads' AdRequest: the targeting of one request (test devices, birthday, gender, location).
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;

import com.belbelix.sdk.device.DeviceId;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final Set<String> testDevices;
    final Date birthday;
    final int gender;
    final Location location;

    AdRequest(Builder builder) {
        testDevices = new HashSet<>(builder.testDevices);
        birthday = builder.birthday;
        gender = builder.gender;
        location = builder.location;
    }

    /** True when the hashed id of this device was added as a test device. */
    public boolean isTestDevice(Context context) {
        return testDevices.contains(DeviceId.getHashDeviceId(context));
    }

    public static final class Builder {

        private final Set<String> testDevices = new HashSet<>();
        private Date birthday;
        private int gender = GENDER_UNKNOWN;
        private Location location;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

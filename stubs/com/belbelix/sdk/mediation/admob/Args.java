// Stand-in for the Belbelix SDK's AdMob args: the server's ad unit id plus local targeting (test devices, birthday, gender, location).
package com.belbelix.sdk.mediation.admob;

import android.location.Location;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.MediationLogger;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Args {

    public final String adUnitId;
    private final LocalArgs localArgs;

    Args(String adUnitId, LocalArgs localArgs) {
        this.adUnitId = adUnitId;
        this.localArgs = localArgs;
    }

    public AdRequest buildAdRequest(MediationLogger logger) {
        final AdRequest.Builder builder = new AdRequest.Builder()
                .setBirthday(localArgs.birthday)
                .setLocation(localArgs.location);
        if (localArgs.gender == AdRequestData.Gender.MALE) {
            builder.setGender(AdRequest.GENDER_MALE);
        } else if (localArgs.gender == AdRequestData.Gender.FEMALE) {
            builder.setGender(AdRequest.GENDER_FEMALE);
        }
        for (String testDevice : localArgs.testDevices) {
            builder.addTestDevice(testDevice);
        }
        logger.debug("[AdMob] request for ad unit [" + adUnitId + "], test devices " + localArgs.testDevices);
        return builder.build();
    }

    public static class LocalArgs {

        private final List<String> testDevices;
        private final Date birthday;
        private final AdRequestData.Gender gender;
        private final Location location;

        LocalArgs(Builder builder) {
            testDevices = new ArrayList<>(builder.testDevices);
            birthday = builder.birthday;
            gender = builder.gender;
            location = builder.location;
        }

        public Builder newBuilder() {
            return new Builder(this);
        }

        public static class Builder {

            private final List<String> testDevices = new ArrayList<>();
            private Date birthday;
            private AdRequestData.Gender gender;
            private Location location;

            public Builder() {
            }

            public Builder(LocalArgs origin) {
                testDevices.addAll(origin.testDevices);
                birthday = origin.birthday;
                gender = origin.gender;
                location = origin.location;
            }

            public Builder setBirthday(Date birthday) {
                this.birthday = birthday;
                return this;
            }

            public Builder setGender(AdRequestData.Gender gender) {
                this.gender = gender;
                return this;
            }

            public Builder setLocation(Location location) {
                this.location = location;
                return this;
            }

            public Builder addTestDevice(String deviceId) {
                if (!testDevices.contains(deviceId)) {
                    testDevices.add(deviceId);
                }
                return this;
            }

            public LocalArgs build() {
                return new LocalArgs(this);
            }
        }
    }

    /** The server's part: the ad unit id under "adUnitId" (an absent id is left for AdMob to reject). */
    public static class ServerArgs {

        private final String adUnitId;

        ServerArgs(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public static class Builder {

            private final Map<String, String> serverParameters;

            public Builder(Map<String, String> serverParameters) {
                this.serverParameters = serverParameters;
            }

            ServerArgs build() {
                return new ServerArgs(serverParameters.get("adUnitId"));
            }
        }
    }

    public static class Builder {

        private ServerArgs.Builder serverArgs;
        private LocalArgs.Builder localArgs;

        public Builder setServerArgs(ServerArgs.Builder serverArgs) {
            this.serverArgs = serverArgs;
            return this;
        }

        public Builder setLocalArgs(LocalArgs.Builder localArgs) {
            this.localArgs = localArgs;
            return this;
        }

        public Args build() {
            return new Args(serverArgs.build().adUnitId, localArgs.build());
        }
    }
}

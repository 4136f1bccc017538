// Stand-in for the Belbelix SDK's per-request data handed to a network: server parameters, user profile, location, banner size.
package com.belbelix.sdk.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Map;

public class AdRequestData {

    public final Map<String, String> serverParameters;
    public final UserProfile userProfile;
    public final Location location;
    /** The requested banner size; null for interstitial and native requests. */
    public final BannerSize bannerSize;

    public AdRequestData(Map<String, String> serverParameters, UserProfile userProfile,
                         Location location, BannerSize bannerSize) {
        this.serverParameters = serverParameters;
        this.userProfile = userProfile;
        this.location = location;
        this.bannerSize = bannerSize;
    }

    public enum Gender {
        MALE,
        FEMALE
    }

    public static class UserProfile {

        public final Date birthday;
        public final Gender gender;

        public UserProfile(Date birthday, Gender gender) {
            this.birthday = birthday;
            this.gender = gender;
        }
    }
}

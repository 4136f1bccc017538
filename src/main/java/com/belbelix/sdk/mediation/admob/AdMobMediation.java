/*
 * Describes the AdMob mediation network: the names by which configurations refer to it, the
 * adapter builder class names for each ad format, and how per-request arguments are put together.
 * Video has no adapter. Local arguments such as test devices are set at construction, usually
 * through the nested Builder or newBuilder. buildArgs adds the request's user profile and location
 * to them, and in test mode also test devices, then pairs them with the server parameters. The
 * network counts as available only on API level 14 (ICE_CREAM_SANDWICH) and above.
 */
package com.belbelix.sdk.mediation.admob;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.belbelix.sdk.Belbelix;
import com.belbelix.sdk.device.DeviceId;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;

import java.util.Arrays;
import java.util.List;

public class AdMobMediation implements MediationConfig {

    @NonNull
    private static final String ADMOB = "admob";

    @NonNull
    private final Args.LocalArgs localArgs;

    public AdMobMediation() {
        // With no local settings, the default instance starts from empty local args.
        this(new Args.LocalArgs.Builder().build());
    }

    AdMobMediation(@NonNull Args.LocalArgs localArgs) {
        this.localArgs = localArgs;
    }

    @NonNull
    public Builder newBuilder() {
        // The builder starts from this instance's local args, so build() yields a new
        // AdMobMediation with those settings plus any test devices added afterwards.
        return new Builder(this);
    }

    @Override
    @NonNull
    public List<String> names() {
        // Every listed name is claimed by this single configuration, and the first one equals
        // name().
        return Arrays.asList(
                ADMOB,

                "admob_p1",
                "admob_p2",

                "admob_ntv_app_inst",

                "admob_ntv_app_inst_p1",
                "admob_ntv_app_inst_p2",

                "admob_ntv_cont_ads",

                "admob_ntv_cont_ads_p1",
                "admob_ntv_cont_ads_p2"
        );
    }

    @Override
    @NonNull
    public String name() {
        return ADMOB;
    }

    @Override
    public boolean available() {
        // ICE_CREAM_SANDWICH is API 14, so older devices report this network as unavailable.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    @UiThread
    @Nullable
    public String getBannerAdapterBuilder() {
        return "com.belbelix.sdk.banner.mediation.admob.AdMobBannerMediationAdapterBuilder";
    }

    @Override
    @UiThread
    @Nullable
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.admob.AdMobInterstitialMediationAdapterBuilder";
    }

    @Override
    @UiThread
    @Nullable
    public String getNativeAdapterBuilder() {
        // One native builder serves app-install and content ads, chosen by the network id.
        return "com.belbelix.sdk.nativead.mediation.admob.AdMobNativeMediationAdapterBuilder";
    }

    @Override
    @UiThread
    @Nullable
    public String getVideoAdapterBuilder() {
        // Null means this network offers no video adapter.
        return null;
    }

    @NonNull
    public Args buildArgs(@NonNull AdRequestData adRequestData, @NonNull Context context)
            throws InvalidConfigurationException {

        // Each call starts from the configured local args and adds this request's birthday, gender
        // and location.
        final Args.LocalArgs.Builder localArgsBuilder = localArgs.newBuilder()
                .setBirthday(adRequestData.userProfile.birthday)
                .setGender(adRequestData.userProfile.gender)
                .setLocation(adRequestData.location);

        // in test mode, register this device and the designated test device
        if (Belbelix.isTestMode()) {
            // Both ids are added on every buildArgs call while test mode is on, and the current
            // device's id comes from DeviceId using the context.
            localArgsBuilder.addTestDevice(DeviceId.getHashDeviceId(context))
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        // The result pairs the request's server parameters with the per-request local builder.
        return new Args.Builder()
                .setServerArgs(new Args.ServerArgs.Builder(adRequestData.serverParameters))
                .setLocalArgs(localArgsBuilder)
                .build();
    }

    /**
     * localArgs stays null until addTestDevice or build needs it, so the no-argument Builder gives
     * the same empty local args as the default constructor.
     */
    public static class Builder {

        @Nullable
        private Args.LocalArgs.Builder localArgs;

        public Builder(@NonNull AdMobMediation origin) {
            localArgs = new Args.LocalArgs.Builder(origin.localArgs);
        }

        public Builder() {
        }

        @NonNull
        public Builder addTestDevice(@NonNull String deviceId) {
            if (localArgs == null) {
                localArgs = new Args.LocalArgs.Builder();
            }
            localArgs.addTestDevice(deviceId);
            return this;
        }

        @NonNull
        public AdMobMediation build() {
            if (localArgs == null) {
                localArgs = new Args.LocalArgs.Builder();
            }

            // Repeated build() calls all read from the same LocalArgs.Builder held by this
            // Builder.
            return new AdMobMediation(localArgs.build());
        }
    }

}

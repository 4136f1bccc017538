package com.belbelix.sdk.mediation;

import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mediator's listener: records what an adapter reports (server ads add their tracking urls). Also builds the
 * request the mediator hands to every network (one parameter set read by all of them).
 */
public class MediationEvents implements BannerMediationListener, InterstitialMediationListener,
        NativeMediationListener {

    public final List<String> events = new ArrayList<>();

    /** What a network's adapter reports, in order: every one but NorneRa's reports the start of a load first. */
    public static List<String> expected(String network, String... events) {
        List<String> expected = new ArrayList<>(Arrays.asList(events));
        if (!network.equals("nornera")) {
            expected.add(0, "start");
        }
        return expected;
    }

    public static AdRequestData request(String unit, BannerSize bannerSize) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("adUnitId", unit);
        parameters.put("placementId", unit);
        parameters.put("location", unit);
        parameters.put("appId", "app-1");
        parameters.put("appSignature", "signature-1");
        return new AdRequestData(parameters, new AdRequestData.UserProfile(null, null), null, bannerSize);
    }

    @Override
    public void onStartLoad() {
        events.add("start");
    }

    @Override
    public void onBannerLoaded() {
        events.add("loaded");
    }

    @Override
    public void onFailedToLoad(AdapterStatus status) {
        events.add("failed " + status);
    }

    @Override
    public void onBannerShow() {
        events.add("shown");
    }

    @Override
    public void onBannerShow(List<String> impressionUrls) {
        events.add("shown " + impressionUrls);
    }

    @Override
    public void onBannerClicked() {
        events.add("clicked");
    }

    @Override
    public void onBannerClicked(List<String> clickUrls, List<String> impressionUrls) {
        events.add("clicked " + clickUrls);
    }

    @Override
    public void onBannerClose() {
        events.add("closed");
    }
}

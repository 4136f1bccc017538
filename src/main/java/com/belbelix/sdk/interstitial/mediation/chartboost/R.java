package com.belbelix.sdk.interstitial.mediation.chartboost;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772044;
        public static final int adSizes = 2130772045;
        public static final int adUnitId = 2130772046;
        public static final int buttonSize = 2130772334;
        public static final int circleCrop = 2130772264;
        public static final int colorScheme = 2130772335;
        public static final int imageAspectRatio = 2130772263;
        public static final int imageAspectRatioAdjust = 2130772262;
        public static final int scopeUris = 2130772336;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131689613;
        public static final int common_google_signin_btn_text_dark_default = 2131689500;
        public static final int common_google_signin_btn_text_dark_disabled = 2131689501;
        public static final int common_google_signin_btn_text_dark_focused = 2131689502;
        public static final int common_google_signin_btn_text_dark_pressed = 2131689503;
        public static final int common_google_signin_btn_text_light = 2131689614;
        public static final int common_google_signin_btn_text_light_default = 2131689504;
        public static final int common_google_signin_btn_text_light_disabled = 2131689505;
        public static final int common_google_signin_btn_text_light_focused = 2131689506;
        public static final int common_google_signin_btn_text_light_pressed = 2131689507;
        public static final int common_google_signin_btn_tint = 2131689615;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837616;
        public static final int common_google_signin_btn_icon_dark = 2130837617;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837618;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837619;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837620;
        public static final int common_google_signin_btn_icon_disabled = 2130837621;
        public static final int common_google_signin_btn_icon_light = 2130837622;
        public static final int common_google_signin_btn_icon_light_focused = 2130837623;
        public static final int common_google_signin_btn_icon_light_normal = 2130837624;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837625;
        public static final int common_google_signin_btn_text_dark = 2130837626;
        public static final int common_google_signin_btn_text_dark_focused = 2130837627;
        public static final int common_google_signin_btn_text_dark_normal = 2130837628;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837629;
        public static final int common_google_signin_btn_text_disabled = 2130837630;
        public static final int common_google_signin_btn_text_light = 2130837631;
        public static final int common_google_signin_btn_text_light_focused = 2130837632;
        public static final int common_google_signin_btn_text_light_normal = 2130837633;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837634;
        public static final int googleg_disabled_color_18 = 2130837657;
        public static final int googleg_standard_color_18 = 2130837658;
    }

    public static final class id {
        public static final int adjust_height = 2131755131;
        public static final int adjust_width = 2131755132;
        public static final int auto = 2131755110;
        public static final int dark = 2131755122;
        public static final int icon_only = 2131755147;
        public static final int light = 2131755123;
        public static final int none = 2131755092;
        public static final int standard = 2131755148;
        public static final int wide = 2131755149;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131623944;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131296273;
        public static final int common_google_play_services_enable_text = 2131296274;
        public static final int common_google_play_services_enable_title = 2131296275;
        public static final int common_google_play_services_install_button = 2131296276;
        public static final int common_google_play_services_install_text = 2131296277;
        public static final int common_google_play_services_install_title = 2131296278;
        public static final int common_google_play_services_notification_ticker = 2131296279;
        public static final int common_google_play_services_unknown_issue = 2131296280;
        public static final int common_google_play_services_unsupported_text = 2131296281;
        public static final int common_google_play_services_update_button = 2131296282;
        public static final int common_google_play_services_update_text = 2131296283;
        public static final int common_google_play_services_update_title = 2131296284;
        public static final int common_google_play_services_updating_text = 2131296285;
        public static final int common_google_play_services_wear_update_text = 2131296286;
        public static final int common_open_on_phone = 2131296287;
        public static final int common_signin_button_text = 2131296288;
        public static final int common_signin_button_text_long = 2131296289;
        public static final int s1 = 2131296297;
        public static final int s2 = 2131296298;
        public static final int s3 = 2131296299;
        public static final int s4 = 2131296300;
        public static final int s5 = 2131296301;
        public static final int s6 = 2131296302;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131493170;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}

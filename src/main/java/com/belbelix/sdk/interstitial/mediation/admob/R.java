package com.belbelix.sdk.interstitial.mediation.admob;

public final class R {

    public static final class attr {

        public static final int adSize = 0x7f01004c;
        public static final int adSizes = 0x7f01004d;
        public static final int adUnitId = 0x7f01004e;

        public static final int imageAspectRatio = 0x7f010127;
        public static final int imageAspectRatioAdjust = 0x7f010126;
        public static final int circleCrop = 0x7f010128;


        public static final int buttonSize = 0x7f01016e;
        public static final int colorScheme = 0x7f01016f;
        public static final int scopeUris = 0x7f010170;
    }


    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0f008d;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0f001c;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0f001d;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0f001e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0f001f;

        public static final int common_google_signin_btn_text_light = 0x7f0f008e;
        public static final int common_google_signin_btn_text_light_default = 0x7f0f0020;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0f0021;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0f0022;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0f0023;

        public static final int common_google_signin_btn_tint = 0x7f0f008f;
    }


    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020070;

        public static final int common_google_signin_btn_icon_dark = 0x7f020071;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020072;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020073;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f020074;
        public static final int common_google_signin_btn_icon_disabled = 0x7f020075;
        public static final int common_google_signin_btn_icon_light = 0x7f020076;

        public static final int common_google_signin_btn_icon_light_focused = 0x7f020077;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020078;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f020079;

        public static final int common_google_signin_btn_text_dark = 0x7f02007a;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02007b;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02007c;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f02007d;
        public static final int common_google_signin_btn_text_disabled = 0x7f02007e;
        public static final int common_google_signin_btn_text_light = 0x7f02007f;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020080;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020081;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f020082;

        public static final int googleg_disabled_color_18 = 0x7f020099;
        public static final int googleg_standard_color_18 = 0x7f02009a;
    }


    public static final class id {
        public static final int auto = 0x7f100066;
        public static final int none = 0x7f100054;

        public static final int adjust_height = 0x7f10007b;
        public static final int adjust_width = 0x7f10007c;

        public static final int dark = 0x7f100072;
        public static final int icon_only = 0x7f10008b;
        public static final int light = 0x7f100073;
        public static final int standard = 0x7f10008c;
        public static final int wide = 0x7f10008d;
    }


    public static final class integer {
        public static final int google_play_services_version = 0x7f0e0008;
    }


    public static final class string {

        public static final int common_google_play_services_enable_button = 0x7f090011;
        public static final int common_google_play_services_enable_text = 0x7f090012;
        public static final int common_google_play_services_enable_title = 0x7f090013;
        public static final int common_google_play_services_install_button = 0x7f090014;
        public static final int common_google_play_services_install_text = 0x7f090015;
        public static final int common_google_play_services_install_title = 0x7f090016;
        public static final int common_google_play_services_notification_ticker = 0x7f090017;
        public static final int common_google_play_services_unknown_issue = 0x7f090018;
        public static final int common_google_play_services_unsupported_text = 0x7f090019;
        public static final int common_google_play_services_update_button = 0x7f09001a;
        public static final int common_google_play_services_update_text = 0x7f09001b;
        public static final int common_google_play_services_update_title = 0x7f09001c;
        public static final int common_google_play_services_updating_text = 0x7f09001d;
        public static final int common_google_play_services_wear_update_text = 0x7f09001e;
        public static final int common_open_on_phone = 0x7f09001f;
        public static final int common_signin_button_text = 0x7f090020;
        public static final int common_signin_button_text_long = 0x7f090021;

        public static final int s1 = 0x7f090029;
        public static final int s2 = 0x7f09002a;
        public static final int s3 = 0x7f09002b;
        public static final int s4 = 0x7f09002c;
        public static final int s5 = 0x7f09002d;
        public static final int s6 = 0x7f09002e;
    }


    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0c0132;
    }


    public static final class styleable {

        public static final int[] AdsAttrs = {
                0x7f01004c, 0x7f01004d, 0x7f01004e
        };

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] LoadingImageView = {
                0x7f010126, 0x7f010127, 0x7f010128
        };

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;

        public static final int[] SignInButton = {
                0x7f01016e, 0x7f01016f, 0x7f010170
        };

        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}

package com.belbelix.sdk.interstitial.mediation.nornera;

public final class R {
    public static final class styleable {
        public static final int[] IndoorMapView = new int[] {
                R.attr.ilmStoreColor, R.attr.ilmHighlightColor, R.attr.ilmTextColor, R.attr.ilmRouteColor, R.attr.ilmHallColor, R.attr.ilmBalloonLayout, R.attr.ilmCloseButton
        };
        public static final int IndoorMapView_ilmStoreColor = 0;
        public static final int IndoorMapView_ilmHighlightColor = 1;
        public static final int IndoorMapView_ilmTextColor = 2;
        public static final int IndoorMapView_ilmRouteColor = 3;
        public static final int IndoorMapView_ilmHallColor = 4;
        public static final int IndoorMapView_ilmBalloonLayout = 5;
        public static final int IndoorMapView_ilmCloseButton = 6;
        public static final int[] ilmAdView = new int[] {
                R.attr.ilmLoadOnAttach, R.attr.ilmAdUnitId
        };
        public static final int ilmAdView_ilmLoadOnAttach = 0;
        public static final int ilmAdView_ilmAdUnitId = 1;
        public static final int[] ilmBaseAdView = new int[] {
                R.attr.ilmAdType, R.attr.ilmCloseEnabled, R.attr.ilmCloseButtonGravity, R.attr.ilmCloseButtonPadding, R.attr.ilmTitleTextStyle, R.attr.ilmDescriptionTextStyle, R.attr.ilmHighlightTextStyle, R.attr.ilmButtonTextStyle, R.attr.ilmOfferTextStyle, R.attr.ilmExpirationTextStyle, R.attr.ilmBackgroundButton
        };
        public static final int ilmBaseAdView_ilmAdType = 0;
        public static final int ilmBaseAdView_ilmCloseEnabled = 1;
        public static final int ilmBaseAdView_ilmCloseButtonGravity = 2;
        public static final int ilmBaseAdView_ilmCloseButtonPadding = 3;
        public static final int ilmBaseAdView_ilmTitleTextStyle = 4;
        public static final int ilmBaseAdView_ilmDescriptionTextStyle = 5;
        public static final int ilmBaseAdView_ilmHighlightTextStyle = 6;
        public static final int ilmBaseAdView_ilmButtonTextStyle = 7;
        public static final int ilmBaseAdView_ilmOfferTextStyle = 8;
        public static final int ilmBaseAdView_ilmExpirationTextStyle = 9;
        public static final int ilmBaseAdView_ilmBackgroundButton = 10;
    }

    public static final class style {
        public static final int TextAppearance_NorneRa_ActionBar_Title = 2131492876;
        public static final int Theme_NorneRa_ActionBar = 2131492877;
        public static final int Theme_NorneRa_NoActionBar = 2131492878;
        public static final int Theme_NorneRa_NoActionBar_Fullscreen = 2131492879;
        public static final int Widget_NorneRa_ActionBar = 2131492880;
        public static final int Widget_NorneRa_NativeAd = 2131493264;
        public static final int Widget_NorneRa_NativeAd_ButtonText = 2131493265;
        public static final int Widget_NorneRa_NativeAd_Description = 2131493266;
        public static final int Widget_NorneRa_NativeAd_Expiration = 2131493267;
        public static final int Widget_NorneRa_NativeAd_Highlight = 2131493268;
        public static final int Widget_NorneRa_NativeAd_Offer = 2131493269;
        public static final int Widget_NorneRa_NativeAd_Title = 2131493270;
    }

    public static final class string {
        public static final int ilm_description = 2131296418;
        public static final int ilm_error_different_floors = 2131296325;
        public static final int ilm_error_graph_not_found = 2131296326;
        public static final int ilm_expiration = 2131296419;
        public static final int ilm_goal_reached = 2131296327;
        public static final int ilm_highlight = 2131296420;
        public static final int ilm_icon = 2131296421;
        public static final int ilm_menu_open_browser = 2131296422;
        public static final int ilm_menu_share = 2131296423;
        public static final int ilm_offer = 2131296424;
        public static final int ilm_store_image_dialog_message = 2131296328;
        public static final int ilm_store_image_dialog_title = 2131296329;
        public static final int ilm_store_image_notification_action = 2131296330;
        public static final int ilm_store_image_notification_summary = 2131296331;
        public static final int ilm_store_image_notification_title = 2131296332;
        public static final int ilm_store_image_toast_downloading = 2131296333;
        public static final int ilm_store_image_toast_failure = 2131296334;
        public static final int ilm_store_image_toast_not_granted_permission = 2131296335;
        public static final int ilm_store_image_toast_successful = 2131296336;
        public static final int ilm_text_button = 2131296425;
        public static final int ilm_title = 2131296426;
    }

    public static final class menu {
        public static final int ilm_mini_browser_menu = 2131820545;
    }

    public static final class layout {
        public static final int ilm_balloon = 2130968639;
        public static final int ilm_close_route = 2130968640;
    }

    public static final class id {
        public static final int bottom = 2131755073;
        public static final int center = 2131755074;
        public static final int display_banner_full_iab = 2131755178;
        public static final int display_banner_large = 2131755179;
        public static final int display_banner_medium_rectangle = 2131755180;
        public static final int display_banner_small = 2131755181;
        public static final int display_banner_small_landscape = 2131755182;
        public static final int display_banner_tablet = 2131755183;
        public static final int display_fullscreen = 2131755184;
        public static final int display_fullscreen_landscape = 2131755185;
        public static final int display_fullscreen_tablet = 2131755186;
        public static final int display_fullscreen_tablet_landscape = 2131755187;
        public static final int display_smart_banner = 2131755188;
        public static final int display_tile = 2131755189;
        public static final int ilm_action_open_browser = 2131755380;
        public static final int ilm_action_share = 2131755379;
        public static final int ilm_call_to_action = 2131755027;
        public static final int ilm_description = 2131755028;
        public static final int ilm_expiration = 2131755029;
        public static final int ilm_highlight = 2131755030;
        public static final int ilm_icon = 2131755031;
        public static final int ilm_image = 2131755032;
        public static final int ilm_native_ad = 2131755033;
        public static final int ilm_offer = 2131755034;
        public static final int ilm_private_id_placeholder = 2131755035;
        public static final int ilm_private_id_recycled = 2131755036;
        public static final int ilm_private_id_request = 2131755037;
        public static final int ilm_private_id_request_listener = 2131755038;
        public static final int ilm_private_id_url = 2131755039;
        public static final int ilm_private_id_user_listener = 2131755040;
        public static final int ilm_private_id_view_holder = 2131755041;
        public static final int ilm_title = 2131755042;
        public static final int left = 2131755077;
        public static final int native_large = 2131755190;
        public static final int native_offer = 2131755191;
        public static final int native_small = 2131755192;
        public static final int right = 2131755078;
        public static final int top = 2131755079;
    }

    public static final class drawable {
        public static final int ilm_actionbar_minibrowser_logo = 2130837671;
        public static final int ilm_background_ad = 2130837672;
        public static final int ilm_background_button = 2130837673;
        public static final int ilm_balloon = 2130837674;
        public static final int ilm_button_close_box = 2130837675;
        public static final int ilm_button_close_box_normal = 2130837676;
        public static final int ilm_button_close_box_pressed = 2130837677;
        public static final int ilm_button_close_normal = 2130837678;
        public static final int ilm_button_close_route = 2130837679;
        public static final int ilm_button_close_route_pressed = 2130837680;
        public static final int ilm_button_native_focused = 2130837681;
        public static final int ilm_button_native_normal = 2130837682;
        public static final int ilm_button_native_pressed = 2130837683;
        public static final int ilm_button_reached_goal = 2130837684;
        public static final int ilm_button_reached_goal_normal = 2130837685;
        public static final int ilm_button_reached_goal_pressed = 2130837686;
        public static final int ilm_button_route = 2130837687;
        public static final int ilm_button_route_normal = 2130837688;
        public static final int ilm_button_route_pressed = 2130837689;
        public static final int ilm_discount_percentage = 2130837690;
        public static final int ilm_interstitial_ad_close_button = 2130837691;
        public static final int ilm_interstitial_ad_close_button_normal = 2130837692;
        public static final int ilm_interstitial_ad_close_button_pressed = 2130837693;
        public static final int ilm_native_ad_large_icon_placeholder = 2130837694;
        public static final int ilm_native_ad_large_placeholder = 2130837695;
        public static final int ilm_native_ad_small_icon_placeholder = 2130837696;
        public static final int ilm_navigation_arrow_icon = 2130837697;
        public static final int ilm_navigation_icon = 2130837698;
        public static final int ilm_smart_banner_texture = 2130837699;
        public static final int ilm_smart_banner_texture_tile = 2130837700;
    }

    public static final class dimen {
        public static final int ilm_button_height = 2131427479;
        public static final int ilm_icon_big = 2131427480;
        public static final int ilm_icon_small = 2131427481;
        public static final int ilm_margin = 2131427482;
        public static final int ilm_margin_large = 2131427483;
        public static final int ilm_margin_small = 2131427484;
    }

    public static final class color {
        public static final int ilm_black_balloon_translucent = 2131689528;
        public static final int ilm_black_translucent = 2131689529;
        public static final int ilm_gray_background = 2131689530;
        public static final int ilm_gray_balloon = 2131689531;
        public static final int ilm_gray_dark = 2131689532;
        public static final int ilm_gray_foreground = 2131689533;
        public static final int ilm_green_highlight = 2131689534;
        public static final int ilm_native_button = 2131689618;
        public static final int ilm_native_button_focused = 2131689535;
        public static final int ilm_native_button_normal = 2131689536;
        public static final int ilm_native_button_pressed = 2131689537;
    }

    public static final class attr {
        public static final int ilmAdType = 2130772420;
        public static final int ilmAdUnitId = 2130772419;
        public static final int ilmBackgroundButton = 2130772430;
        public static final int ilmBalloonLayout = 2130772257;
        public static final int ilmButtonTextStyle = 2130772427;
        public static final int ilmCloseButton = 2130772258;
        public static final int ilmCloseButtonGravity = 2130772422;
        public static final int ilmCloseButtonPadding = 2130772423;
        public static final int ilmCloseEnabled = 2130772421;
        public static final int ilmDescriptionTextStyle = 2130772425;
        public static final int ilmExpirationTextStyle = 2130772429;
        public static final int ilmHallColor = 2130772256;
        public static final int ilmHighlightColor = 2130772253;
        public static final int ilmHighlightTextStyle = 2130772426;
        public static final int ilmLoadOnAttach = 2130772418;
        public static final int ilmOfferTextStyle = 2130772428;
        public static final int ilmRouteColor = 2130772255;
        public static final int ilmStoreColor = 2130772252;
        public static final int ilmTextColor = 2130772254;
        public static final int ilmTitleTextStyle = 2130772424;
    }
}

package com.belbelix.sdk.banner.mediation.nornera;

public final class R {
    public static final class attr {
        public static final int ilmAdType = 0x7f0101c4;
        public static final int ilmAdUnitId = 0x7f0101c3;
        public static final int ilmBackgroundButton = 0x7f0101ce;
        public static final int ilmBalloonLayout = 0x7f010121;
        public static final int ilmButtonTextStyle = 0x7f0101cb;
        public static final int ilmCloseButton = 0x7f010122;
        public static final int ilmCloseButtonGravity = 0x7f0101c6;
        public static final int ilmCloseButtonPadding = 0x7f0101c7;
        public static final int ilmCloseEnabled = 0x7f0101c5;
        public static final int ilmDescriptionTextStyle = 0x7f0101c9;
        public static final int ilmExpirationTextStyle = 0x7f0101cd;
        public static final int ilmHallColor = 0x7f010120;
        public static final int ilmHighlightColor = 0x7f01011d;
        public static final int ilmHighlightTextStyle = 0x7f0101ca;
        public static final int ilmLoadOnAttach = 0x7f0101c2;
        public static final int ilmOfferTextStyle = 0x7f0101cc;
        public static final int ilmRouteColor = 0x7f01011f;
        public static final int ilmStoreColor = 0x7f01011c;
        public static final int ilmTextColor = 0x7f01011e;
        public static final int ilmTitleTextStyle = 0x7f0101c8;
    }
    public static final class color {
        public static final int ilm_black_balloon_translucent = 0x7f0f0038;
        public static final int ilm_black_translucent = 0x7f0f0039;
        public static final int ilm_gray_background = 0x7f0f003a;
        public static final int ilm_gray_balloon = 0x7f0f003b;
        public static final int ilm_gray_dark = 0x7f0f003c;
        public static final int ilm_gray_foreground = 0x7f0f003d;
        public static final int ilm_green_highlight = 0x7f0f003e;
        public static final int ilm_native_button = 0x7f0f0092;
        public static final int ilm_native_button_focused = 0x7f0f003f;
        public static final int ilm_native_button_normal = 0x7f0f0040;
        public static final int ilm_native_button_pressed = 0x7f0f0041;
    }
    public static final class drawable {
        public static final int ilm_actionbar_minibrowser_logo = 0x7f0200a7;
        public static final int ilm_background_ad = 0x7f0200a8;
        public static final int ilm_background_button = 0x7f0200a9;
        public static final int ilm_balloon = 0x7f0200aa;
        public static final int ilm_button_close_box = 0x7f0200ab;
        public static final int ilm_button_close_box_normal = 0x7f0200ac;
        public static final int ilm_button_close_box_pressed = 0x7f0200ad;
        public static final int ilm_button_close_normal = 0x7f0200ae;
        public static final int ilm_button_close_route = 0x7f0200af;
        public static final int ilm_button_close_route_pressed = 0x7f0200b0;
        public static final int ilm_button_native_focused = 0x7f0200b1;
        public static final int ilm_button_native_normal = 0x7f0200b2;
        public static final int ilm_button_native_pressed = 0x7f0200b3;
        public static final int ilm_button_reached_goal = 0x7f0200b4;
        public static final int ilm_button_reached_goal_normal = 0x7f0200b5;
        public static final int ilm_button_reached_goal_pressed = 0x7f0200b6;
        public static final int ilm_button_route = 0x7f0200b7;
        public static final int ilm_button_route_normal = 0x7f0200b8;
        public static final int ilm_button_route_pressed = 0x7f0200b9;
        public static final int ilm_discount_percentage = 0x7f0200ba;
        public static final int ilm_interstitial_ad_close_button = 0x7f0200bb;
        public static final int ilm_interstitial_ad_close_button_normal = 0x7f0200bc;
        public static final int ilm_interstitial_ad_close_button_pressed = 0x7f0200bd;
        public static final int ilm_native_ad_large_icon_placeholder = 0x7f0200be;
        public static final int ilm_native_ad_large_placeholder = 0x7f0200bf;
        public static final int ilm_native_ad_small_icon_placeholder = 0x7f0200c0;
        public static final int ilm_navigation_arrow_icon = 0x7f0200c1;
        public static final int ilm_navigation_icon = 0x7f0200c2;
        public static final int ilm_smart_banner_texture = 0x7f0200c3;
        public static final int ilm_smart_banner_texture_tile = 0x7f0200c4;
    }
    public static final class id {
        public static final int bottom = 0x7f100041;
        public static final int center = 0x7f100042;
        public static final int display_banner_full_iab = 0x7f1000aa;
        public static final int display_banner_large = 0x7f1000ab;
        public static final int display_banner_medium_rectangle = 0x7f1000ac;
        public static final int display_banner_small = 0x7f1000ad;
        public static final int display_banner_small_landscape = 0x7f1000ae;
        public static final int display_banner_tablet = 0x7f1000af;
        public static final int display_fullscreen = 0x7f1000b0;
        public static final int display_fullscreen_landscape = 0x7f1000b1;
        public static final int display_fullscreen_tablet = 0x7f1000b2;
        public static final int display_fullscreen_tablet_landscape = 0x7f1000b3;
        public static final int display_smart_banner = 0x7f1000b4;
        public static final int display_tile = 0x7f1000b5;
        public static final int ilm_action_open_browser = 0x7f100174;
        public static final int ilm_action_share = 0x7f100173;
        public static final int ilm_call_to_action = 0x7f100013;
        public static final int ilm_description = 0x7f100014;
        public static final int ilm_expiration = 0x7f100015;
        public static final int ilm_highlight = 0x7f100016;
        public static final int ilm_icon = 0x7f100017;
        public static final int ilm_image = 0x7f100018;
        public static final int ilm_native_ad = 0x7f100019;
        public static final int ilm_offer = 0x7f10001a;
        public static final int ilm_private_id_placeholder = 0x7f10001b;
        public static final int ilm_private_id_recycled = 0x7f10001c;
        public static final int ilm_private_id_request = 0x7f10001d;
        public static final int ilm_private_id_request_listener = 0x7f10001e;
        public static final int ilm_private_id_url = 0x7f10001f;
        public static final int ilm_private_id_user_listener = 0x7f100020;
        public static final int ilm_private_id_view_holder = 0x7f100021;
        public static final int ilm_title = 0x7f100022;
        public static final int left = 0x7f100045;
        public static final int native_large = 0x7f1000b6;
        public static final int native_offer = 0x7f1000b7;
        public static final int native_small = 0x7f1000b8;
        public static final int right = 0x7f100046;
        public static final int top = 0x7f100047;
    }
    public static final class layout {
        public static final int ilm_balloon = 0x7f04003f;
        public static final int ilm_close_route = 0x7f040040;
    }
    public static final class menu {
        public static final int ilm_mini_browser_menu = 0x7f110001;
    }
    public static final class string {
        public static final int ilm_description = 0x7f0900a2;
        public static final int ilm_error_different_floors = 0x7f090045;
        public static final int ilm_error_graph_not_found = 0x7f090046;
        public static final int ilm_expiration = 0x7f0900a3;
        public static final int ilm_goal_reached = 0x7f090047;
        public static final int ilm_highlight = 0x7f0900a4;
        public static final int ilm_icon = 0x7f0900a5;
        public static final int ilm_menu_open_browser = 0x7f0900a6;
        public static final int ilm_menu_share = 0x7f0900a7;
        public static final int ilm_offer = 0x7f0900a8;
        public static final int ilm_store_image_dialog_message = 0x7f090048;
        public static final int ilm_store_image_dialog_title = 0x7f090049;
        public static final int ilm_store_image_notification_action = 0x7f09004a;
        public static final int ilm_store_image_notification_summary = 0x7f09004b;
        public static final int ilm_store_image_notification_title = 0x7f09004c;
        public static final int ilm_store_image_toast_downloading = 0x7f09004d;
        public static final int ilm_store_image_toast_failure = 0x7f09004e;
        public static final int ilm_store_image_toast_not_granted_permission = 0x7f09004f;
        public static final int ilm_store_image_toast_successful = 0x7f090050;
        public static final int ilm_text_button = 0x7f0900a9;
        public static final int ilm_title = 0x7f0900aa;
    }
    public static final class style {
        public static final int TextAppearance_NorneRa_ActionBar_Title = 0x7f0c000c;
        public static final int Theme_NorneRa_ActionBar = 0x7f0c000d;
        public static final int Theme_NorneRa_NoActionBar = 0x7f0c000e;
        public static final int Theme_NorneRa_NoActionBar_Fullscreen = 0x7f0c000f;
        public static final int Widget_NorneRa_ActionBar = 0x7f0c0010;
        public static final int Widget_NorneRa_NativeAd = 0x7f0c0190;
        public static final int Widget_NorneRa_NativeAd_ButtonText = 0x7f0c0191;
        public static final int Widget_NorneRa_NativeAd_Description = 0x7f0c0192;
        public static final int Widget_NorneRa_NativeAd_Expiration = 0x7f0c0193;
        public static final int Widget_NorneRa_NativeAd_Highlight = 0x7f0c0194;
        public static final int Widget_NorneRa_NativeAd_Offer = 0x7f0c0195;
        public static final int Widget_NorneRa_NativeAd_Title = 0x7f0c0196;
    }
    public static final class dimen {
        public static final int ilm_button_height = 0x7f0b0097;
        public static final int ilm_icon_big = 0x7f0b0098;
        public static final int ilm_icon_small = 0x7f0b0099;
        public static final int ilm_margin = 0x7f0b009a;
        public static final int ilm_margin_large = 0x7f0b009b;
        public static final int ilm_margin_small = 0x7f0b009c;
    }
    public static final class styleable {
        public static final int[] IndoorMapView = {
            0x7f01011c, 0x7f01011d, 0x7f01011e, 0x7f01011f,
            0x7f010120, 0x7f010121, 0x7f010122
        };
        public static final int IndoorMapView_ilmBalloonLayout = 5;
        public static final int IndoorMapView_ilmCloseButton = 6;
        public static final int IndoorMapView_ilmHallColor = 4;
        public static final int IndoorMapView_ilmHighlightColor = 1;
        public static final int IndoorMapView_ilmRouteColor = 3;
        public static final int IndoorMapView_ilmStoreColor = 0;
        public static final int IndoorMapView_ilmTextColor = 2;
        public static final int[] ilmAdView = {
            0x7f0101c2, 0x7f0101c3
        };
        public static final int ilmAdView_ilmAdUnitId = 1;
        public static final int ilmAdView_ilmLoadOnAttach = 0;
        public static final int[] ilmBaseAdView = {
            0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7,
            0x7f0101c8, 0x7f0101c9, 0x7f0101ca, 0x7f0101cb,
            0x7f0101cc, 0x7f0101cd, 0x7f0101ce
        };
        public static final int ilmBaseAdView_ilmAdType = 0;
        public static final int ilmBaseAdView_ilmBackgroundButton = 10;
        public static final int ilmBaseAdView_ilmButtonTextStyle = 7;
        public static final int ilmBaseAdView_ilmCloseButtonGravity = 2;
        public static final int ilmBaseAdView_ilmCloseButtonPadding = 3;
        public static final int ilmBaseAdView_ilmCloseEnabled = 1;
        public static final int ilmBaseAdView_ilmDescriptionTextStyle = 5;
        public static final int ilmBaseAdView_ilmExpirationTextStyle = 9;
        public static final int ilmBaseAdView_ilmHighlightTextStyle = 6;
        public static final int ilmBaseAdView_ilmOfferTextStyle = 8;
        public static final int ilmBaseAdView_ilmTitleTextStyle = 4;
    }
}

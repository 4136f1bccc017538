package com.belbelix.sdk.interstitial.mediation.mopub;

public final class R {
    public static final class styleable {

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;

        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd,
                0x7f01015a,
                0x7f01015b,
                0x7f01015c,
                0x7f01015d,
                0x7f01015e
        };
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f100023;
    }

    public static final class dimen {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b009d;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b009e;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b009f;
    }


    public static final class attr {
        public static final int layoutManager = 0x7f010156;
        public static final int reverseLayout = 0x7f010158;
        public static final int spanCount = 0x7f010157;
        public static final int stackFromEnd = 0x7f010159;
    }

}

package com.belbelix.sdk.banner.mediation.mopub;

public final class R {

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755043;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427485;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427486;
        public static final int item_touch_helper_swipe_escape_velocity = 2131427487;
    }
    public static final class attr {
        public static final int layoutManager = 2130772310;
        public static final int reverseLayout = 2130772312;
        public static final int spanCount = 2130772311;
        public static final int stackFromEnd = 2130772313;
    }
    public static final class styleable {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {
            16842948, 16842993, 2130772310, 2130772311,
            2130772312, 2130772313, 2130772314, 2130772315,
            2130772316, 2130772317, 2130772318
        };
    }
}

package com.yandex.pay.widgets.button;

public final class R {
    public static final class styleable {
        /**
         * Kept in ascending order, since Android's styled attribute lookup expects a sorted attribute
         * array.
         */
        public static final int[] YPayButton = {2130970271, 2130970272, 2130970275, 2130970276};
    }
}

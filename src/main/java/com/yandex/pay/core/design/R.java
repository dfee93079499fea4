package com.yandex.pay.core.design;

public final class R {
    public static final class styleable {
          /**
           * Attribute ids for MainButton. Values read through this array are indexed by position here,
           * so the order matters.
           */
          public static final int[] MainButton = { 2130970277, 2130970278, 2130970279 };
        public static final int MainButton_isInverseColors = 0;
        public static final int MainButton_sizeType = 1;
        public static final int MainButton_titleText = 2;
    }
}

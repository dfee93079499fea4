package com.torletor.platform.orderstatus.mvi

enum class OrderStatusRedesignVariant {
    CONTROL,
    TEST_A,
    TEST_B;

    val isRedesign: Boolean
        get() = this != CONTROL
}

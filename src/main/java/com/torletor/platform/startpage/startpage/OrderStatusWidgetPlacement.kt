package com.torletor.platform.startpage.startpage

enum class OrderStatusWidgetPlacement {
    HIDDEN,
    VARIANT_A,
    VARIANT_B,
}

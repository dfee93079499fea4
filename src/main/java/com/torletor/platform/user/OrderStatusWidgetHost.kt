package com.torletor.platform.user

enum class OrderStatusWidgetHost {
    MAIN,
    START,
}

package com.torletor.platform.orderstatus.redesign.viewstate

enum class OrderStatusScreenModeRedesign {
    SKELETON,
    CONTENT,
    ERROR,
}

package com.torletor.platform.orderstatus.redesign.viewstate

enum class OrderStatusCoachMarkRedesign {
    EDIT_STEP_1,
    EDIT_STEP_2,
    WILL_BE_SOON,
    QR,
}

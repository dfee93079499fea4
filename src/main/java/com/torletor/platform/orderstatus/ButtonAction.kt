package com.torletor.platform.orderstatus

enum class ButtonAction {
    REPEAT_PAYMENT,
    IS_ORDER_EDITED,
    REPEAT_ORDER,
    RATE_ORDER,
    WILL_BE_SOON,
    NO_ACTION,
    EDIT_ORDER,
}

package com.torletor.platform.inappstories.fullscreen

enum class FullScreenSkipReason {
    FULLSCREEN_DISABLED,
    MAIN_POPUP_ENABLED,
    ADDRESS_UNAVAILABLE,
    DELIVERY_TYPE_UNAVAILABLE,
    NON_DELIVERY,
}

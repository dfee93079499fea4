package com.torletor.platform.orderstatus

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    EMPTY,
    INACTIVE,
}

package com.torletor.platform.orderstatus.redesign.viewstate

enum class StatusStepColor {
    ACTIVE,
    INACTIVE,
    ERROR,
}

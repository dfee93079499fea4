package com.torletor.platform.auth.sms

enum class ScreenFlowType {
    DEFAULT,
    START_PAGE,
    CATALOG,
}

package com.torletor.platform.auth.sms

enum class EnterSmsSource {
    LOGIN,
    START_PAGE,
    CATALOG,
    AUTH_CALL,
    UNKNOWN,
}

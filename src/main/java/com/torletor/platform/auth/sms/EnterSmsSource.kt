package com.torletor.platform.auth.sms

enum class EnterSmsSource {
    AUTH_CALL,
    CATALOG,
    LOGIN,
    START_PAGE,
    UNKNOWN,
}

package com.torletor.platform.auth.sms.viewstate

enum class SmsCodeAreaAppearance {
    LOADER,
    INPUT,
}

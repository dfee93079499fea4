package com.torletor.platform.inappupdate.soft

enum class Status {
    NONE,
    LOADING,
    APK_EXIST,
    CANCELED,
}

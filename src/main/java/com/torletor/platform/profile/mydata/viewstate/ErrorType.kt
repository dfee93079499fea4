package com.torletor.platform.profile.mydata.viewstate

enum class ErrorType {
    HTTP,
    PERMISSIONS,
}

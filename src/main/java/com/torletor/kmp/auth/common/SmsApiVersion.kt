package com.torletor.kmp.auth.common

enum class SmsApiVersion {
    V1,
    V2,
}

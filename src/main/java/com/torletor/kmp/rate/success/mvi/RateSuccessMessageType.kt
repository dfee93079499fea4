package com.torletor.kmp.rate.success.mvi

enum class RateSuccessMessageType {
    POSITIVE,
    NEGATIVE,
}

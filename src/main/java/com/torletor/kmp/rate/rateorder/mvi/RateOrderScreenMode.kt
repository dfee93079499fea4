package com.torletor.kmp.rate.rateorder.mvi

enum class RateOrderScreenMode {
    DEFAULT,
    GOALS,
}

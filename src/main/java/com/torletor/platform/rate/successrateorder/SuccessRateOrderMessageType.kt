package com.torletor.platform.rate.successrateorder

enum class SuccessRateOrderMessageType {
    POSITIVE,
    NEGATIVE,
}

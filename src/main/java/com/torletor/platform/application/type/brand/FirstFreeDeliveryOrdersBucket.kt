package com.torletor.platform.application.type.brand

enum class FirstFreeDeliveryOrdersBucket {
    LO,
    MNTK,
}

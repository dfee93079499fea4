package com.torletor.platform.entity.support

enum class PartitionType {
    AUTH,
    START_PAGE,
    PROFILE,
    FAQ,
    ORDER_HISTORY,
    ORDER_STATUS,
    ORDER_DETAILS,
    ORDER_RATE,
}

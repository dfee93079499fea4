package com.torletor.platform.orderhistory.datasource

enum class AddressChangeSource {
    ORDER_DETAILS,
    ORDER_STATUS,
    ORDER_HISTORY,
}

package com.torletor.kmp.receivemethod.data

data class DeliveryModeData(
    val type: DeliveryType,
    val storeId: Int? = null,
    val addressId: Long? = null,
    val autodetection: Boolean = false,
)

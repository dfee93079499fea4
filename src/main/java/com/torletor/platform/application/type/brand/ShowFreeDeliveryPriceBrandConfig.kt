package com.torletor.platform.application.type.brand

/**
 * The flag has no default, so every brand must set it.
 */
data class ShowFreeDeliveryPriceBrandConfig(
    val enabled: Boolean,
)

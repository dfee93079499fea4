package com.torletor.platform.application.type.brand

/**
 * The flag has no default, so every brand must choose it.
 */
data class SeenBeforeBrandConfig(
    val enabled: Boolean,
)

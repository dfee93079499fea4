/*
 * Immutable value type holding one enabled flag, plus an internal resolver for it.
 */
package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class ShowFreeDeliveryPriceBrandConfig(
    val enabled: Boolean,
)

/**
 * The type argument is unused, so every ApplicationType gets enabled = true.
 */
internal fun resolveShowFreeDeliveryPriceBrandConfig(type: ApplicationType): ShowFreeDeliveryPriceBrandConfig =
    ShowFreeDeliveryPriceBrandConfig(enabled = true)

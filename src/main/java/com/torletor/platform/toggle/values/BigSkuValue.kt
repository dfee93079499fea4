/*
 * Pairs a required sku string with an optional badge for serialization.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class BigSkuValue(
    val sku: String,
    val badge: BadgeDto? = null,
)

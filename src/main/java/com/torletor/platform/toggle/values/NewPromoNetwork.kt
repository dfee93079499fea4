/*
 * Serializable pairing of network name strings with their promo override data.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

/**
 * Compiles only if NewPromoOverrideData also has a serializer.
 */
@Serializable
data class NewPromoNetwork(
    val network: List<String>,
    val data: NewPromoOverrideData
)

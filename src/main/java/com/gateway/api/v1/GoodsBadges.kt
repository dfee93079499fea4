/*
 * Serializable holder of two badge-item lists; each is null when its key is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsBadges(
    val discount: List<GoodsBadgesItem>? = null,
    val image: List<GoodsBadgesItem>? = null,
)

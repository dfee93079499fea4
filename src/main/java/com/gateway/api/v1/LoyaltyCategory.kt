/*
 * Serializable loyalty category record; description defaults to null, while loyaltyCashback is
 * nullable without a default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCategory(
    val id: String,
    val title: String,
    val imageUrl: String,
    val pageId: String,
    val loyaltyCashback: Float?,
    val description: String? = null
)

/*
 * Serializable widget record with no defaults, so decoding needs all five fields present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecommendationFeedWidget(
    val relationId: Long,
    val collectionId: Long,
    val name: String,
    val title: String,
    val showOnlyPromoGoods: Boolean,
)

package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The last four fields have null defaults, so incoming data may omit them; the other six are
 * required, and decoding fails if any is absent.
 */
@Serializable
data class StampsPromotion(
    val promotionName: String,
    val availableInHyper: Boolean,
    val availableInSuper: Boolean,
    val stampsActionId: String,
    val relatedSkuInHyper: List<CatalogItem>,
    val relatedSkuInSuper: List<CatalogItem>,
    val validityStartDate: String? = null,
    val validityEndDate: String? = null,
    val image: StampsPromotionImage? = null,
    val imageWeb: StampsPromotionImageWeb? = null
)

/*
 * Holds one stamps promotion as a kotlinx-serializable data class: its name, Hyper and Super
 * availability flags, action id, related CatalogItem lists, and optional validity strings and
 * images.
 */
package org.openapitools.client.models

import com.gateway.api.v1.StampsPromotionImage
import com.gateway.api.v1.StampsPromotionImageWeb
import kotlinx.serialization.Serializable

/**
 * The six fields without defaults must appear when decoding, or kotlinx.serialization throws; the
 * last four default to null when absent.
 */
@Serializable

data class StampsPromotion (

    val promotionName: kotlin.String,

    val availableInHyper: kotlin.Boolean,

    val availableInSuper: kotlin.Boolean,

    val stampsActionId: kotlin.String,

    val relatedSkuInHyper: kotlin.collections.List<CatalogItem>,

    val relatedSkuInSuper: kotlin.collections.List<CatalogItem>,

    val validityStartDate: kotlin.String? = null,

    val validityEndDate: kotlin.String? = null,

    val image: StampsPromotionImage? = null,

    val imageWeb: StampsPromotionImageWeb? = null

)

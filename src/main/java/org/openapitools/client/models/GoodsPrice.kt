/*
 * Carries current and regular cost and price, with flags for loyalty-card, promotion and quantity
 * pricing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsPrice(

    val cost: Int,

    val costRegular: Int,

    val price: Int,

    val priceRegular: Int,

    val isLoyaltyCardPrice: Boolean,

    val isPromoactionPrice: Boolean,

    val isQuantPrice: Boolean

) {

}

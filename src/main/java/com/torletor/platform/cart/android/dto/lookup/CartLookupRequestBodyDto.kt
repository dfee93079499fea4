/*
 * Serializable body that nests one object of boolean flags under the "Return" key, each flag
 * written under its SerialName.
 */
package com.torletor.platform.cart.android.dto.lookup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartLookupRequestBodyDto(
    @SerialName("Return") val returnDto: ReturnDto
) {
    /**
     * Only GoodsRecommendationList is non-null; the other four accept null but have no default, so
     * each caller passes all five.
     */
    @Serializable
    internal data class ReturnDto(
        @SerialName("GoodsRecommendationList") val goodsRecommendationList: Boolean,
        @SerialName("Goods") val goods: Boolean?,
        @SerialName("CartItemList") val cartItemList: Boolean?,
        @SerialName("carouselExcludeAdded") val carouselExcludeAdded: Boolean?,
        @SerialName("NeedCheckDelivery") val needCheckDelivery: Boolean?
    )
}

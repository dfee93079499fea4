/*
 * Copies a CartReturn's boolean flags into a DTO that kotlinx.serialization encodes under
 * PascalCase JSON keys, through the internal toDto extension.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.CartReturn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartReturnDto(
    @SerialName("Cart") val cart: Boolean,
    @SerialName("CartItemList") val cartItemList: Boolean,
    @SerialName("ShowCartLookupNotices") val showCartLookupNotices: Boolean,
    @SerialName("ShowCartItemModifyNotices") val showCartItemModifyNotices: Boolean,
    @SerialName("GoodsItemList") val goodsItemList: Boolean,
    @SerialName("GoodsRecommendationList") val goodsRecommendationList: Boolean,
    @SerialName("TotalCost") val totalCost: Boolean,
    @SerialName("GoodsCarouselList") val goodsCarouselList: Boolean? = null
)

internal fun CartReturn.toDto(): CartReturnDto {
    /**
     * Arguments are passed by position, so their order must match the constructor's first seven
     * parameters; goodsCarouselList is never passed here and stays null.
     */
    return CartReturnDto(
        cart, cartItemList, showCartLookupNotices,
        showCartItemModifyNotices, goodsItemList, goodsRecommendationList, totalCost
    )
}

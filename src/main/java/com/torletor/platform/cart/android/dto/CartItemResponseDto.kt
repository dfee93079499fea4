/*
 * Describes a cart item response for kotlinx.serialization: a RestHeaderDto head plus a body
 * holding cart, cart item and goods lists and the total cost, with each property bound to its
 * capitalized JSON key by @SerialName.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.cart.CartDto
import com.torletor.platform.cart.android.dto.cart.CartItemDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CartItemResponseDto(
    @SerialName("Head")
    public val head: RestHeaderDto,
    @SerialName("Body")
    public val body: CartItemBodyResponseDto,
) {

    /**
     * Only cartLookup has a default, so under default Json settings its key may be absent; the
     * other nullable lists accept null but their keys are required, as is totalCost, which is kept
     * as a String.
     */
    @Serializable
    public data class CartItemBodyResponseDto(
        @SerialName("CartList")
        val carts: List<CartDto>?,
        @SerialName("CartLookup")
        val cartLookup: List<CartDto>? = null,
        @SerialName("CartItemList")
        val cartItems: List<CartItemDto>?,
        @SerialName("GoodsItemList")
        val goods: List<GoodsItemDto>?,
        @SerialName("GoodsForgottenList")
        val forgottenGoodsList: List<GoodsItemDto>?,
        @SerialName("GoodsRecommendationList")
        val recommendedGoodsList: List<GoodsItemDto>?,
        @SerialName("TotalCost")
        val totalCost: String,
        @SerialName("GoodsCarouselList")
        val goodsCarouselList: List<GoodsItemDto>?
    )
}

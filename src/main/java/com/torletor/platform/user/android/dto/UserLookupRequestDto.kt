/*
 * Defines the serializable JSON request for a user lookup, pairing a shared REST header with a
 * body of an optional source string and optional cart flags, all under capitalized keys.
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserLookupRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {

    /**
     * Both fields are nullable but have no defaults, so callers must pass each one explicitly,
     * even when it is null.
     */
    @Serializable
    data class BodyDto(
        @SerialName("CartReturn") val cartReturn: CartReturn?,
        @SerialName("Source") val source: String?
    )

    /**
     * All eight flags are nullable Booleans with no defaults, so every one must be supplied when
     * building this.
     */
    @Serializable
    data class CartReturn(
        @SerialName("AllowRemainsQuantity") val allowRemainsQuantity: Boolean?,
        @SerialName("EditableOrderList") val editableOrderList: Boolean?,
        @SerialName("Goods") val goods: Boolean?,
        @SerialName("GoodsRecommendationList") val goodsRecommendationList: Boolean?,
        @SerialName("OrderDeliveryOffer") val orderDeliveryOffer: Boolean?,
        @SerialName("StarsGoodsInBasket") val starsGoodsInBasket: Boolean?,
        @SerialName("CartItemList")  val cartItemList: Boolean?,
        @SerialName("LikedBanner") val likedBanner: Boolean?
    )
}

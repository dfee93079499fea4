package com.torletor.platform.cart.android.dto.lookup

import com.torletor.platform.cart.android.dto.cart.CartDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for Cart Lookup response.
 *
 * @param head The header of the response.
 * @param body The body of the response containing the carts and lists of goods.
 */
@Serializable
data class CartLookupResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: CartLookupResponseBodyDto,
) {

    /**
     * CartList must be present and non-null or decoding fails. The three goods lists accept null,
     * but because they have no defaults their keys are still required unless the Json instance
     * sets explicitNulls = false.
     */
    @Serializable
    data class CartLookupResponseBodyDto(
        /**
         * List of carts.
         */
        @SerialName("CartList")
        val cartList: List<CartDto>,
        /**
         * List of goods details.
         */
        @SerialName("GoodsItemList")
        val goods: List<GoodsItemDto>?,
        /**
         * List of recommended goods.
         */
        @SerialName("GoodsRecommendationList")
        val recommendedGoodsList: List<GoodsItemDto>?,
        /**
         * List of goods carousel items.
         */
        @SerialName("GoodsCarouselList")
        val goodsCarouselList: List<GoodsItemDto>?,
    )
}

/*
 * Defines the serializable shape of a promo action search request: a header plus a body holding an
 * id and two boolean flags, written under the capitalized JSON keys given by each SerialName.
 */
package com.torletor.platform.goods_action.legacy.data.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoActionSearchRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: PromoActionSearchRequestBodyDto
) {
    /**
     * Both fields are required, so serializing needs the id and the nested flags object.
     */
    @Serializable
    data class PromoActionSearchRequestBodyDto(
        @SerialName("Id")
        val id: String,

        @SerialName("Return")
        val returnDto: ReturnDto
    )

    /**
     * Each flag is serialized as a plain boolean under its Promoaction-prefixed key.
     */
    @Serializable
    data class ReturnDto(
        @SerialName("PromoactionCategoryList")
        val promoActionCategoryList: Boolean,
        @SerialName("PromoactionGoodsList")
        val promoActionGoodsList: Boolean
    )
}

/*
 * Describes the JSON request for a stock subscription: a "Head" header object plus a "Body" naming
 * the goods.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GoodsStockSubscribeRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {

    /**
     * Sms may be null, and is_new_response is true unless the caller sets it.
     */
    @Serializable
    internal data class BodyDto(
        @SerialName("GoodsId") val goodsId: String,
        @SerialName("Sms") val sms: Int?,
        @SerialName("is_new_response") val isNewResponse: Boolean = true
    )

}

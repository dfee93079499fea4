/*
 * Sends "UserSentTips" as the method name to JrpcRequestDto, with the tip recipient and order id
 * as its params.
 */
package com.torletor.platform.cart.android.dto.velrovio

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class UserSentTipsRequestDto(
    override val params: Params
) : JrpcRequestDto(method = "UserSentTips", params = params) {

    /**
     * Neither field has a SerialName, so the serialized keys are the property names tipsRecipient
     * and orderId.
     */
    @Serializable
    data class Params(
        val tipsRecipient: String,
        val orderId: String
    )
}

/*
 * Builds a JrpcRequestDto whose method name is DeliveryIntervalListForEdit and whose params carry
 * one order id.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class DeliveryIntervalListForEditRequestDto(override val params: Params) :
    JrpcRequestDto(method = "DeliveryIntervalListForEdit", params = params) {

    /**
     * Without a SerialName, orderId is encoded under its Kotlin property name.
     */
    @Serializable
    data class Params(val orderId: String)
}

/*
 * Request body for the JSON-RPC method OrderPickupTake, carrying one order id inside its params.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
data class OrderPickupTakeRequestDto(override val params: Params) : JrpcRequestDto(method = "OrderPickupTake", params = params) {

    /**
     * Params is serialized as the request's params object.
     */
    @Serializable
    data class Params(val orderId: String)
}

/*
 * Builds the serializable request that calls the JSON-RPC method "OrderEdit" for one order,
 * passing the order id and its optional edits as params.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OrderEditRequestDto(
    override val params: Params
) : JrpcRequestDto(method = "OrderEdit", params = params) {

    /**
     * Every field except orderId can be null, and leaveOrderAtDoor goes out under the JSON key
     * "leaveUnderDoor".
     */
    @Serializable
    data class Params(
        val orderId: String,
        val buyerNote: String?,
        val noProductActionId: Int?,
        val address: Address?,
        val deliveryIntervalId: String?,
        val dontCallDoor: Boolean?,
        @SerialName("leaveUnderDoor")
        val leaveOrderAtDoor: Boolean?
    ) {

        /**
         * Delivery address details for the order, each of which can be null.
         */
        @Serializable
        data class Address(
            val flatNumber: String?,
            val flatFloor: String?,
            val entranceNumber: String?,
            val information: String?,
            val isPrivateHouse: Boolean?,
            val intercom: String?
        )
    }
}

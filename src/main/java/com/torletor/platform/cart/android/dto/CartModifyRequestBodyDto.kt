/*
 * Defines the JSON body of a cart modification request, with each property sent under the key
 * given by its SerialName.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both door flags default to null; the other three values must always be passed, even as null.
 */
@Serializable
data class CartModifyRequestBodyDto(

    @SerialName("DeliveryIntervalId")
    val deliveryIntervalId: String,

    @SerialName("NoProductActionID")
    val noProductActionID: Int?,

    @SerialName("DontCallDoor")
    val dontCallDoor: Boolean? = null,

    @SerialName("LeaveUnderDoor")
    val leaveOrderAtDoor: Boolean? = null,

    @SerialName("Return")
    val `return`: ModifyRequestReturnDto?

) {

    /**
     * Sent under the Return key; all three fields are nullable Ints defaulting to null.
     */
    @Serializable
    data class ModifyRequestReturnDto(

        @SerialName("Cart")
        val cart: Int? = null,

        @SerialName("Goods")
        val goods: Int? = null,

        @SerialName("ShowCartLookupNotices")
        val showCartLookupNotices: Int? = null

    )

}

/*
 * Models the cart-modification reply; its "Body" is decoded by a custom serializer, not the
 * generated one.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.cart.CartDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartModifyResponseDto(

    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    @Serializable(with = CartModifyBodyOrEmptyArraySerializer::class)
    val body: CartModifyResponseBodyDto
) {

    /**
     * An absent "CartList" leaves cartLookup null, as the default makes the key optional.
     */
    @Serializable
    data class CartModifyResponseBodyDto(

        @SerialName("CartList")
        val cartLookup: List<CartDto>? = null
    )
}

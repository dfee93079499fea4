/*
 * Pairs the shared REST header with the modify body, written under the keys "Head" and "Body".
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartModifyRequestDto(

    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: CartModifyRequestBodyDto
)

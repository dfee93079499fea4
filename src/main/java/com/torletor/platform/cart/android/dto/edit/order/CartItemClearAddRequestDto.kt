/*
 * Request body holding only a RestHeaderDto, which is serialized under the key "Head" rather than
 * the property name.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemClearAddRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto
)

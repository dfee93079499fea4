/*
 * Carries the one parameter of the orderUpdateItems call, a required Boolean serialized as
 * isIgnorePromocode.
 */
package com.torletor.platform.cart.android.dto.edit.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateItemsRequestParams(
    @SerialName("isIgnorePromocode")
    val isIgnorePromocode: Boolean
)

/*
 * Holds one integer that is serialized under the ProfilePaymentTypes key.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfilePaymentTypesDto(
    @SerialName("ProfilePaymentTypes")
    val profilePaymentTypes: Int
)

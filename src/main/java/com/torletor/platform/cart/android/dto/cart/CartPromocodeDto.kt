/*
 * Maps one cart promocode between Kotlin and serialized keys such as "Code" and "ActionId".
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without Code or ActionId, while missing Conditions or BriefTerms become null.
 */
@Serializable
public data class CartPromocodeDto(
    @SerialName("Code")
    val code: String,
    @SerialName("ActionId")
    val actionId: String,
    @SerialName("Conditions")
    val conditions: String? = null,
    @SerialName("BriefTerms")
    val briefTerms: String? = null,
)

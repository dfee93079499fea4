/*
 * Holds one cart promocode decoded from JSON whose keys are capitalized.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Code and ActionId are required; a missing Conditions or BriefTerms decodes as null.
 */
@Serializable
data class CartPromocodeDto(
    @SerialName("Code") val code: String,
    @SerialName("ActionId") val actionId: String,
    @SerialName("Conditions") val conditions: String? = null,
    @SerialName("BriefTerms") val briefTerms: String? = null,
)

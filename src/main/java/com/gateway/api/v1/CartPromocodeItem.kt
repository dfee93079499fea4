/*
 * Serializable promocode record whose Conditions and BriefTerms default to null, so JSON without
 * those keys still decodes, while ActionId and Code are required.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartPromocodeItem(
    @SerialName("ActionId")
    val actionId: String,
    @SerialName("Code")
    val code: String,
    @SerialName("Conditions")
    val conditions: String? = null,
    @SerialName("BriefTerms")
    val briefTerms: String? = null,
)

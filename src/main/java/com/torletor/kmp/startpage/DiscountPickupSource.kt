/*
 * Serializable pickup discount; the Boolean maps to JSON key display_discount, and value keeps its
 * name.
 */
package com.torletor.kmp.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountPickupSource(
    @SerialName("display_discount") val displayDiscount: Boolean,
    val value: String,
)

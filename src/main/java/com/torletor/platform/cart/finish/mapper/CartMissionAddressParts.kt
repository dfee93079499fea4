/*
 * Holds region abbreviation constants and an address split into full, street and suffix texts.
 */
package com.torletor.platform.cart.finish.mapper

val REGION_ABBREVIATIONS = setOf("МО", "ЛО")

data class CartMissionAddressParts(
    val fullText: String,
    val streetText: String?,
    val suffixText: String?
)

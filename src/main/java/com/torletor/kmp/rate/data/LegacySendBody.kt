/*
 * Serializable payload holding an order id, comment, integer rating and string-keyed selected
 * items.
 */
package com.torletor.kmp.rate.data

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacySendBody(
    val comment: String,
    val rating: Int,
    val orderId: String,
    val selectedItems: Map<String, String>
)

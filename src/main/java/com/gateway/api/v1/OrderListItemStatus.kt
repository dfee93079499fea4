/*
 * Serializable status of an order list item, pairing a code with its text; both fields are
 * required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderListItemStatus(
    val code: String,
    val text: String,
)

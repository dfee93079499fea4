/*
 * Serializable model of one order list entry's state: title, code, description and a separate
 * descriptionQr string, all required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderListItemState(
    val title: String,
    val code: String,
    val description: String,
    val descriptionQr: String
)

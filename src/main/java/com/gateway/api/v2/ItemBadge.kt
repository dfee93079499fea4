/*
 * Serializable badge model whose five fields have no defaults, so decoding requires every key.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable data class ItemBadge(
    val title: String,
    val type: String,
    val backgroundColor: String,
    val textColor: String,
    val icon: ItemBadgeIcon
)

/*
 * Serializable badge icon; url and position default to null, so input may omit either key.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable data class ItemBadgeIcon(
    val url: String? = null,
    val position: Position? = null
) {
    @Serializable
    enum class Position(val value: String) {
        LEFT("LEFT"), RIGHT("RIGHT"), TOP("TOP"), BOTTOM("BOTTOM")
    }
}

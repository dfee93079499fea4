/*
 * Serializable badge icon model; a missing URL or position decodes as null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemBadgeIcon (
    val url      : String?   = null,
    val position : Position? = null
) {
    /**
     * Each constant's value string repeats its own name.
     */
    @Serializable
    enum class Position(val value: String) { LEFT("LEFT"), RIGHT("RIGHT"), TOP("TOP"), BOTTOM("BOTTOM") }
}

/*
 * Serializable delivery data: a required total weight with optional preferences, handover
 * interval, minimum cart price, and weight and SKU limits, each null unless given.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class Delivery(
    val totalWeight: Int,
    val preferences: List<Preferences>? = null,
    val interval: SelectedHandoverInterval? = null,
    val minCartPrice: Long? = null,
    val maxWeight: Int? = null,
    val maxSku: Int? = null,
) {
    @Serializable
    enum class Preferences(val value: String) {
        /**
         * kotlinx.serialization encodes these constants by their names, and each value repeats
         * that same name.
         */
        DONT_CALL_DOOR("DONT_CALL_DOOR"),
        LEAVE_UNDER_DOOR("LEAVE_UNDER_DOOR"),
    }
}

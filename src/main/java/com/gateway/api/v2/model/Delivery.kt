/*
 * Serializable delivery data: only totalWeight is required, and every other field defaults to null
 * when absent.
 */
package com.gateway.api.v2.model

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
        DONT_CALL_DOOR("DONT_CALL_DOOR"),

        LEAVE_UNDER_DOOR("LEAVE_UNDER_DOOR")
    }
}

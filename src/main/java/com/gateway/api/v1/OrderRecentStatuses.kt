/*
 * Wraps the JSON field "RecentStatuses" as a kotlinx-serializable list of RecentStatusItem values.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRecentStatuses(
    @SerialName("RecentStatuses")
    val recentStatuses: List<RecentStatusItem>
)

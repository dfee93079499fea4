/*
 * Wraps an order's recent status entries, decoded from the required RecentStatuses JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRecentStatuses (

    @SerialName("RecentStatuses")
    val recentStatuses: List<RecentStatusItem>

)

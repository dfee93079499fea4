/*
 * Carries a goals payload from JSON; absent keys leave fields null, and end_date fills endDate.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableGoalsResponse(
    val count: Int? = null,
    val title: String? = null,
    @SerialName("end_date") val endDate: Instant? = null,
)

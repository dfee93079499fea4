/*
 * Serializable record for one priced interval; its date decodes to a LocalDate, while its start
 * and end times stay plain strings.
 */
package com.gateway.api.v1

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class IntervalShortItem(
    val id: String,
    val idOriginal: String,
    val price: Int,
    val timeZone: String,
    val date: LocalDate,
    val timeFrom: String,
    val timeTo: String,
)

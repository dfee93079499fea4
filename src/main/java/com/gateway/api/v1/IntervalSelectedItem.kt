/*
 * Defines a serializable selected interval with two ids, an integer price, a date and string time
 * bounds.
 */
package com.gateway.api.v1

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class IntervalSelectedItem (
    val id: String,
    val idOriginal: String,
    val price: Int,
    val date: LocalDate,
    val timeFrom: String,
    val timeTo: String
)

/*
 * Carries one weekly discount offer as a serializable value, with its dates and image kept as
 * unparsed strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming any of them changes the expected format.
 */
@Serializable
data class HappyClubWeeklyAvailableDiscount(
    val offerPriority: Int,
    val offerID: String,
    val contentGuid: String,
    val title: String,
    val subtitle: String,
    val selectingStartDate: String,
    val selectingEndDate: String,
    val image: String
)

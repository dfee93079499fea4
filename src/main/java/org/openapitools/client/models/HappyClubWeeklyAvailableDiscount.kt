/*
 * Holds one weekly discount offer as plain fields that kotlinx.serialization converts to and from
 * formats such as JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so decoding fails if any field is missing from the input.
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
    val image: String,
)

/*
 * Serializable request body holding one required offer id string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubmitUserHappyClubWeeklyDiscountsRequest(
    val offerID: String,
)

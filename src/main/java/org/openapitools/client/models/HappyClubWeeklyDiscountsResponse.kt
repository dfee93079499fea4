/*
 * Groups the weekly discounts reply into lists of available and chosen offers; both JSON keys are
 * required, though either list may be empty.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HappyClubWeeklyDiscountsResponse (

    @SerialName(value = "available")
    val available: List<HappyClubWeeklyAvailableDiscount>,

    @SerialName(value = "chosen")
    val chosen: List<HappyClubWeeklyChosenDiscount>

)

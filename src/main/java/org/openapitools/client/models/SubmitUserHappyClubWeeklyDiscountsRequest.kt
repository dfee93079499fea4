/*
 * Wraps a single offerID string for serialization, and decoding fails if the offerID key is
 * missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SubmitUserHappyClubWeeklyDiscountsRequest (

    @SerialName(value = "offerID") @Required val offerID: kotlin.String

)

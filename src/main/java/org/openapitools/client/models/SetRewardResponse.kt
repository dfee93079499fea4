/*
 * Holds the set-reward reply: success must be present in the JSON, while a missing reward stays
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SetRewardResponse (

    @SerialName(value = "success") val success: kotlin.Boolean,

    @SerialName(value = "reward") val reward: RewardEntityResponse? = null

)

/*
 * Wraps the reward list under the JSON key rewards; a missing key decodes to null rather than an
 * empty list.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RewardsResponse (

    @SerialName(value = "rewards")
    val rewards: kotlin.collections.List<RewardEntityResponse>? = null

)

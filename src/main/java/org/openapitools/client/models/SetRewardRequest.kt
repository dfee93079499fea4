/*
 * Serializable request pairing a token with a reward; the property names are the serialized keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SetRewardRequest (

    val token: String,

    val reward: SetRewardRequestReward

)

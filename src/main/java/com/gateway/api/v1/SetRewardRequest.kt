/*
 * Serializable request pairing a token with a reward; both are required when decoding because
 * neither has a default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SetRewardRequest(val token: String, val reward: SetRewardRequestReward)

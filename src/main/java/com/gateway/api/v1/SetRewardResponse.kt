package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Response to a set-reward request.
 */
@Serializable
data class SetRewardResponse(
    val success: Boolean,
    val reward: RewardEntityResponse? = null
)

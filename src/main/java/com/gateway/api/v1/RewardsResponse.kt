/*
 * Wraps a reward list, where a missing rewards key decodes as null rather than empty.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RewardsResponse(
    val rewards: List<RewardEntityResponse>? = null,
)

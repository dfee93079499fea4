/*
 * Two integer counts, current and target, that Goal nests as its progress.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoalProgress(
    val current: Int,
    val target: Int
)

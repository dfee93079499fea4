/*
 * Serializable reward entry with a required name and description.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GameMainReward(
    val name: String,
    val description: String,
)

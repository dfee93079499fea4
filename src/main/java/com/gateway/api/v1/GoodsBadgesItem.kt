/*
 * Serializable badge whose title and backgroundColor are both required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsBadgesItem(
    val title: String,
    val backgroundColor: String,
)

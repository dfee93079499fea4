package com.gateway.api.v2

import kotlinx.serialization.Serializable

/** An interval given by [from] and [to], with an optional [type]. */
@Serializable
data class HandoverInterval(
    val from: String? = null,
    val to: String? = null,
    val type: String? = null,
)

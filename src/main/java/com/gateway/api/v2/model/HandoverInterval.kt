/*
 * Serializable interval of three optional strings; absent fields decode to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class HandoverInterval(
    val from: String? = null,
    val to: String? = null,
    val type: String? = null,
)

/*
 * Serializable upsale notice; code, message and details have no defaults, so all three are
 * required.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInner (
    val code: String,

    val message: String,

    val details: NoticesUpsaleInnerDetails
)

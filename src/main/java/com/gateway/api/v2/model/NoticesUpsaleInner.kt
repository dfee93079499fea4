/*
 * Serializable upsale entry whose code, message and details are all required.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInner(

    val code: String,

    val message: String,

    val details: NoticesUpsaleInnerDetails
)

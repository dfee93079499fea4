/*
 * Serializable notice; code, message and details have no defaults, so each is required.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class BaseNotice(
    val code: String,
    val message: String,
    val details: BaseNoticeDetails
)

/*
 * Nested origin of two optional strings; decoding accepts either or neither.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeRequestOrigin(
    val createdBy: String? = null,
    val shop: String? = null
)

/*
 * Serializable pair of optional strings; fields missing from the input decode as null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeRequestOrigin(
    val createdBy: String? = null,
    val shop: String? = null
)

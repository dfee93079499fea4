/*
 * Three optional text fields, each decoding to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class WebviewResponse(
    val reference: String? = null,
    val name: String? = null,
    val email: String? = null
)

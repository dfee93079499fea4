/*
 * Wraps a single status string in a response body that kotlinx.serialization can encode and
 * decode.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
public data class RevokeUserSessionResponseBody(val status: String)

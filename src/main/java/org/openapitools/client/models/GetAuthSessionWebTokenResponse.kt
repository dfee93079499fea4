/*
 * Wraps one required token string, read from the JSON key token by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class GetAuthSessionWebTokenResponse(
    val token: String,
)

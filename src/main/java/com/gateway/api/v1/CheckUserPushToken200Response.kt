/*
 * Serializable response body that wraps a single boolean result.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserPushToken200Response(

    val result: Boolean
)

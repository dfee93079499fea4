/*
 * Serializable response model whose only field is the boolean result, handled by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserPushToken200Response (
    val result: Boolean
)

/*
 * Serializable request body carrying one required, non-null token string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class AttemptsDecrementRequest (

    val token: kotlin.String

)

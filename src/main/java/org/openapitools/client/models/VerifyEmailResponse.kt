/*
 * Serializable response carrying one required, non-null success flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class VerifyEmailResponse (

    val success: kotlin.Boolean
)

/*
 * Serializable reply model: sent, timeout and provider are required, while isUserNew and authFlow
 * default to null when absent from the JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeResponse (

    val sent: kotlin.Boolean,

    val timeout: kotlin.Int,

    val provider: kotlin.String,

    val isUserNew: kotlin.Boolean? = null,

    val authFlow: kotlin.String? = null

)

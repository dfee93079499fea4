/*
 * Wraps one required parameters object, read from the JSON key of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SocialAuthStart200Response (

    @SerialName(value = "parameters")
    val parameters: SocialAuthStart200ResponseParameters

)

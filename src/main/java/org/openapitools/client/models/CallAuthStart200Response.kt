/*
 * Wraps the nested parameters object, which must be present under the JSON key parameters.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CallAuthStart200Response (

    @SerialName(value = "parameters")
    val parameters: CallAuthStart200ResponseParameters

)

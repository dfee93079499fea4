/*
 * Carries an optional phone string under key "phone", defaulting to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AuthSessionStartRequest (

    @SerialName(value = "phone")
    val phone: kotlin.String? = null

)

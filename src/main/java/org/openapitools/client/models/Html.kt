/*
 * Carries one required text string, read and written as the JSON field text.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Html (

    @SerialName(value = "text")
    val text: kotlin.String

)

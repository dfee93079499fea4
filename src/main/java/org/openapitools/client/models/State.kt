/*
 * Holds a status record for kotlinx.serialization, mapping capitalized JSON keys such as "Title"
 * to Kotlin properties.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title, code and description are required; the other three become null when absent.
 */
@Serializable
data class State (

    @SerialName("Title")
    val title: kotlin.String,

    @SerialName("Code")
    val code: kotlin.String,

    @SerialName("Description")
    val description: kotlin.String,

    @SerialName("DescriptionQr")
    val descriptionQr: kotlin.String? = null,

    @SerialName("ButtonName")
    val buttonName: kotlin.String? = null,

    @SerialName("Deeplink")
    val deeplink: kotlin.String? = null

)

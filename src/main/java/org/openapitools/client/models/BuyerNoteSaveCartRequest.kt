/*
 * Holds a buyer note as JSON with one required, non-null text field.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class BuyerNoteSaveCartRequest (

    @SerialName(value = "text")
    val text: kotlin.String

)

/*
 * Serializable division and region under capitalized JSON keys; missing keys leave null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreDivision (

    @SerialName("Division")
    val division: String? = null,

    @SerialName("Region")
    val region: String? = null

)

/*
 * Holds a key-value pair of two required strings, with an optional subKey that defaults to null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingFormConstructorKeyValueBlock (

    @SerialName(value = "key") 
    val key: kotlin.String,

    @SerialName(value = "value") 
    val value: kotlin.String,

    @SerialName(value = "subKey") 
    val subKey: kotlin.String? = null

)

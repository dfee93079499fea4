/*
 * Serializable pair of an optional store id and alias; either defaults to null when its field is
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Autodetection (

    @SerialName(value = "storeId") val storeId: kotlin.Int? = null,

    @SerialName(value = "storeAlias") val storeAlias: kotlin.String? = null

)

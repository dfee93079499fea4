/*
 * Carries one optional result flag read from JSON, and its null default lets decoding succeed when
 * the result key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogItemsFdAddResponse (

    @SerialName(value = "result") 
    val result: kotlin.Boolean? = null

)

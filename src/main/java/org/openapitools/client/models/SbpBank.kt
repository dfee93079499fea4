/*
 * Models one bank entry serialized with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * packageName maps to the JSON key package_name; missing optional fields decode as null.
 */
@Serializable
data class SbpBank (

    val bankName: String,

    val logoURL: String,

    val schema: String,

    @SerialName(value = "package_name")
    val packageName: String? = null,

    val webClientUrl: String? = null,

    val isWebClientActive: String? = null

)

/*
 * Wraps one required message string under the JSON key "message"; decoding fails without it.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogCategoriesNotFoundResponse (

    @SerialName(value = "message") val message: kotlin.String

)

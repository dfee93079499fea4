/*
 * Carries a not-found response's message text, serializable with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDetailsNotFoundResponse (

    val message: kotlin.String

)

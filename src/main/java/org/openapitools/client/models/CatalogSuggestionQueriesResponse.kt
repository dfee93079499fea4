/*
 * Catalog suggestion response model holding suggestion strings and a needReplaceLast flag, each
 * read from its exact JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so kotlinx.serialization treats both as required and fails
 * decoding when either key is missing.
 */
@Serializable

data class CatalogSuggestionQueriesResponse (

    @SerialName(value = "suggestions")
    val suggestions: kotlin.collections.List<kotlin.String>,

    @SerialName(value = "needReplaceLast")
    val needReplaceLast: kotlin.Boolean

)

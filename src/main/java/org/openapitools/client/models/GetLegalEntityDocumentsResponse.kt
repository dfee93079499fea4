/*
 * Serializable wrapper around a single required list of document collections.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityDocumentsResponse (

    val collections: List<DocumentCollection>

)

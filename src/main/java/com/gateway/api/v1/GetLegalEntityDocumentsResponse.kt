/*
 * Serializable wrapper holding one list of document collections under the collections key.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityDocumentsResponse(
    val collections: List<DocumentCollection>
)

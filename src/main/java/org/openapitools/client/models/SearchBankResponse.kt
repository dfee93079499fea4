/*
 * Holds a list of Bank items, serialized under the JSON key "list".
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchBankResponse(
    val list: List<Bank>
)

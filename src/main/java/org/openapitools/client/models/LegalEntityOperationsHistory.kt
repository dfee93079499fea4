/*
 * Maps a JSON object holding a count, an optional list of operation entries and an optional
 * timestamp, using kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if totalCount is absent, while a missing operations or lastUpdated key becomes
 * null.
 */
@Serializable

data class LegalEntityOperationsHistory (

    @SerialName(value = "totalCount")
    val totalCount: kotlin.Int,

    @SerialName(value = "operations")
    val operations: kotlin.collections.List<LegalEntityOperationsHistoryOperationsInner>? = null,

    @SerialName(value = "lastUpdated")
    val lastUpdated: kotlin.Long? = null

)

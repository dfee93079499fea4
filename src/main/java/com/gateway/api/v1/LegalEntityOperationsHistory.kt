/*
 * Holds a serializable operations history: a required count, plus an optional list of operations
 * and a lastUpdated value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if totalCount is missing, while absent operations or lastUpdated keys become
 * null.
 */
@Serializable
data class LegalEntityOperationsHistory(@SerialName("totalCount") @Required val totalCount: Int,

    @SerialName("operations") val operations: List<LegalEntityOperationsHistoryOperationsInner>? = null,

    @SerialName("lastUpdated") val lastUpdated: Long? = null)

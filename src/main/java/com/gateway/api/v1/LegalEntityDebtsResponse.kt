/*
 * Serializable response holding a required count plus optional summary fields and a list of debt
 * items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every property except count has a null default, so it may be absent when decoding.
 */
@Serializable
data class LegalEntityDebtsResponse(
    val count: Int,
    val lastUpdated: String? = null,
    val showDebts: Boolean? = null,
    val nearestPaymentDueDate: String? = null,
    val totalAmount: Long? = null,
    val debts: List<DebtsItem>? = null,
)

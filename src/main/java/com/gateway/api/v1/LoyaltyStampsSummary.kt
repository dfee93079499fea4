/*
 * Serializable pair of received and spent totals, both plain integers.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Suppress("NON_EXPORTABLE_TYPE")
@Serializable
public data class LoyaltyStampsSummary(
    public val received: Int,
    public val spent: Int,
)

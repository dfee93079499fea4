/*
 * Serializable holder for an optional chip count that is null when absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class Balances(
    val chips: Long? = null
)

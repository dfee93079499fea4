/*
 * Serializable body with only an order id, which has no default.
 */
package com.torletor.kmp.rate.data

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacyOptionsBody(
    val orderId: String,
)

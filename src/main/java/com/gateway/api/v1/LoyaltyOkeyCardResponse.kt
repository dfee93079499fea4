/*
 * Carries a single card number string as a kotlinx-serializable response object.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyOkeyCardResponse(
    val cardNumber: String
)

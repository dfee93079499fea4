/*
 * Serializable payload with an optional BIC and bank account, each null when omitted from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CreateLegalEntityRequestBank(
    val bic: String? = null,
    val bankAccount: String? = null,
)

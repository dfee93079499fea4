/*
 * Serializable payload with a required BIC and bank account; legalEntityId may be omitted and then
 * decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityBankRequest(
    val bic: String,
    val bankAccount: String,
    val legalEntityId: String? = null
)

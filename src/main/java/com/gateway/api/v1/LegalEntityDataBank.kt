/*
 * Serializable bank details with bic, account and corrAccount, all three required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityDataBank(
    val bic: String,
    val account: String,
    val corrAccount: String
)

/*
 * Serializable request that needs an email; legalEntityId defaults to null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityEmailRequest(
    val email: String,
    val legalEntityId: String? = null
)

/*
 * Serializable payload with an optional legal entity id and phone, each null when omitted from
 * input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CreatePersonRequest(
    val legalEntityId: String? = null,
    val phone: String? = null,
)

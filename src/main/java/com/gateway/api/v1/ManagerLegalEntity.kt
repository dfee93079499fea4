/*
 * Holds one legal entity's identifiers, name, status, phone, role, type and favorite flag as a
 * kotlinx-serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ManagerLegalEntity(
    val legalEntityId: String,
    val name: String,
    val inn: String,
    val kpp: String,
    val status: LegalEntityStatus,
    val phone: String,
    val role: PersonRole,
    val type: LegalEntityType,
    val favorite: Boolean
)

/*
 * Serializable list entry pairing a legal entity's identifiers with its status, role and type.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the wire format.
 */
@Serializable
data class LegalEntityListItem(
    val legalEntityId: String,
    val name: String,
    val inn: String,
    val kpp: String,
    val status: LegalEntityStatus,
    val role: PersonRole,
    val type: LegalEntityType,
)

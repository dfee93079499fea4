/*
 * Serializable model of one legal entity; every property is non-null and has no default, so
 * decoding fails if any field is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ManagerLegalEntity(
    val legalEntityId: String,
    val name: String,
    val inn: String,
    val kpp: String,
    @Contextual val status: LegalEntityStatus,
    val phone: String,
    @Contextual val role: PersonRole,
    @Contextual val type: LegalEntityType,
    val favorite: Boolean
)

/*
 * Serializable registration payload whose two fields are nullable and may be omitted when
 * decoding, defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequestInfokioskData(
    val storeId: String? = null,
    val employeeName: String? = null,
)

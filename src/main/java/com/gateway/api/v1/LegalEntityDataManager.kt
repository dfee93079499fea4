/*
 * Serializable pair of an optional Person and LegalEntityDataManagerData, either of which may be
 * omitted and then decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityDataManager(
    val person: Person? = null,
    val data: LegalEntityDataManagerData? = null
)

/*
 * Serializable response wrapping LegalEntityListItem entries in a single field named list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityListResponse(
    val list: List<LegalEntityListItem>,
)

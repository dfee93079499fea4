/*
 * Serializable response wrapping ManagerLegalEntity entries in a single field named list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetManagerLegalEntityListResponse(
    val list: List<ManagerLegalEntity>,
)

/*
 * Serializable response pairing two LegalEntityGis records under the egais and mercury keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityGisResponse(
    val egais: LegalEntityGis,
    val mercury: LegalEntityGis,
)

/*
 * Holds the egais and mercury records decoded from one JSON object; both keys are required.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityGisResponse (

    @SerialName("egais")
    val egais: LegalEntityGis,

    @SerialName("mercury")
    val mercury: LegalEntityGis

)

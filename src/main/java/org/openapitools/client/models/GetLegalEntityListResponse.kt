/*
 * Wraps the JSON array under the key "list" as LegalEntityListItem entries; the key is required.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLegalEntityListResponse (

    @SerialName("list")
    val list: List<LegalEntityListItem>

)

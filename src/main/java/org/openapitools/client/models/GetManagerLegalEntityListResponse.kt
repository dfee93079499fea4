/*
 * Decodes the "list" array into ManagerLegalEntity entries; a missing key fails decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetManagerLegalEntityListResponse (

    @SerialName("list")
    val list: List<ManagerLegalEntity>

)

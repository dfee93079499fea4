/*
 * Decodes a JSON object holding two integer region ids, both required and non-null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionUserResponse (

    @SerialName(value = "addressRegionId")
    val addressRegionId: kotlin.Int,

    @SerialName(value = "domainRegionId")
    val domainRegionId: kotlin.Int

)

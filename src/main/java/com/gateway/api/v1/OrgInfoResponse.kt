/*
 * Response model whose single string list serializes under the JSON key GUIDlist.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgInfoResponse(
    @SerialName("GUIDlist") val guIDlist: List<String>
)

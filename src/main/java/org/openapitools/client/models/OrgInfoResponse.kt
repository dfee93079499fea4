/*
 * Serializable wrapper for one string list, which the SerialName annotation ties to the wire key
 * GUIDlist.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgInfoResponse (

    /* список GUID-ов */
    @SerialName("GUIDlist")
    val guIDlist: List<String>

)

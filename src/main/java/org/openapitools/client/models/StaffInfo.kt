/*
 * Staff record with name, phone and numeric staff and group ids, mapped to JSON by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * staffId decodes as a 64-bit Long, groupId as a 32-bit Int.
 */
@Serializable

data class StaffInfo (

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "phone") val phone: kotlin.String,

    @SerialName(value = "staffId") val staffId: kotlin.Long,

    @SerialName(value = "groupId") val groupId: kotlin.Int

)

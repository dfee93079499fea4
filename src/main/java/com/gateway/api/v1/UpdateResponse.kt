/*
 * Serializable response with one required Long, encoded under the name UserAddressId.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateResponse(
    @SerialName("UserAddressId")
    val userAddressId: Long,
)

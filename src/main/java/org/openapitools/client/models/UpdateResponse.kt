package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param userAddressId Идентификатор адреса
 */
@Serializable
public data class UpdateResponse (

    /* Идентификатор адреса */
    @SerialName(value = "UserAddressId") 
    val userAddressId: kotlin.Long

)

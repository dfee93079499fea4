/*
 * Request body with one optional avatar string, null unless set.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AvatarRequest(

    @SerialName(value = "avatar") 
    val avatar: kotlin.String? = null

)

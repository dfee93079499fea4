package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id Category ID
 */
@Serializable

data class FavoriteCategoryCategory (

    @SerialName("id")
    val id: String,

    @SerialName("imageUrl")
    val imageUrl: String

)

/*
 * Wraps one required category as a JSON object with a single category key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class FavoriteCategory (

    @SerialName(value = "category")
    val category: FavoriteCategoryCategory

)

/*
 * Holds an optional title and image string, each serialized under the JSON key of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class UserSubscriptionCategoriesInner (

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "image")
    val image: kotlin.String? = null

)

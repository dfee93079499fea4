/*
 * Maps one widget payload of favorite categories to and from JSON via kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when relationId, name or images is absent, while the four nullable fields default
 * to null, so JSON may omit them.
 */
@Serializable

data class FavoriteCategoriesTypeWidget (

    @SerialName(value = "relationId")
    val relationId: Long,

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "images")
    val images: List<ImageWithPlatformFull>,

    @SerialName(value = "month")
    val month: Long? = null,

    @SerialName(value = "monthName")
    val monthName: String? = null,

    @SerialName(value = "categories")
    val categories: List<FavoriteCategory>? = null,

    @SerialName(value = "isNewLoyaltyProgramMember")
    val isNewLoyaltyProgramMember: Boolean? = null

)

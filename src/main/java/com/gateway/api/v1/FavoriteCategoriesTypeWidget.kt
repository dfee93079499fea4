/*
 * Models a widget payload with required id, name and images, plus optional month, category and
 * loyalty details.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be left out of decoded input.
 */
@Serializable
data class FavoriteCategoriesTypeWidget(
    val relationId: Long,
    val name: String,
    val images: List<ImageWithPlatformFull>,
    val month: Long? = null,
    val monthName: String? = null,
    val categories: List<FavoriteCategory>? = null,
    val isNewLoyaltyProgramMember: Boolean? = null,
)

/*
 * Serializable request body holding the selected category ids; a month absent from the input
 * decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltySetCategoriesRequest(
    val selectedCategoryIds: List<String>,
    val month: Int? = null,
)

/*
 * Serializable payload of selected category ids plus a month that may be left out, defaulting to
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltySetCategoriesRequest(
    val selectedCategoryIds: List<String>,
    val month: Int? = null
)

/*
 * Serializable pair of optional title and image strings; absent fields decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionCategoriesInner(
    val title: String? = null,
    val image: String? = null
)

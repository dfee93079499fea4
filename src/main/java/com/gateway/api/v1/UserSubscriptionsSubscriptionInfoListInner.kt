/*
 * Serializable entry with optional image, title and subtitle strings; any field missing from the
 * input decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionsSubscriptionInfoListInner (
    val image: String? = null,
    val title: String? = null,
    val subtitle: String? = null
)

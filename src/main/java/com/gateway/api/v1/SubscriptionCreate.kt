/*
 * Serializable record of a created subscription; a missing name decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCreate(
    val status: String,
    val isMain: Boolean,
    val id: String,
    val name: String? = null,
)

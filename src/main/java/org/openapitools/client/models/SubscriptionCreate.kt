/*
 * Serializable subscription record; an absent name deserializes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCreate (
    val status: String,
    val isMain: Boolean,
    val id: String,
    val name: String? = null
)

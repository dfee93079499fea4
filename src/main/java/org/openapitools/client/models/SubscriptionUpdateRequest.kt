/*
 * Serializable update request for one subscription, keyed by id; name and isMain default to null
 * when they are omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUpdateRequest(
    val id: String,
    val name: String? = null,
    /**
     * Признак основной подписки
     */
    val isMain: Boolean? = null
)

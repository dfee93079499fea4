/*
 * Serializable request body; its one field, isConfirm, is required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionNeedConfirmRequest (
    val isConfirm: Boolean
)

/*
 * Serializable record of a content GUID plus an optional binding id, which may be omitted and then
 * defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionActivation (
    val contentGuid: String,
    val bindingId: String? = null
)

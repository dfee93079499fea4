/*
 * Serializable record pairing a content GUID with an auto-prolongation flag; both fields have no
 * defaults, so both are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionAutoRenewal (
    val contentGuid: String,
    val autoProlongation: Boolean
)

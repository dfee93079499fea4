/*
 * Wraps a subscription offer response holding a single required string, content.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GetUserSubscriptionOffer200Response (

    val content: kotlin.String

)

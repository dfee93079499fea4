/*
 * Wraps one required order identifier string so kotlinx.serialization can encode and decode it.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class OrderId (
    val orderId: kotlin.String
)

/*
 * Serializable wrapper holding the one Order returned by an order update; order has no default, so
 * decoding fails when it is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class OrderUpdateResponse (

    val order: Order

)

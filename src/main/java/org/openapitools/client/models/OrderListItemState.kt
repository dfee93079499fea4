/*
 * Holds an order item state as four required strings, serialized under their property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class OrderListItemState (
    val title: kotlin.String,
    val code: kotlin.String,
    val description: kotlin.String,
    val descriptionQr: kotlin.String
)

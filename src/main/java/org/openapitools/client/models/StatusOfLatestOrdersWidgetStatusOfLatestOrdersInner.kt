/*
 * Holds one order entry of a latest-orders status widget, converted to and from JSON by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts JSON that lacks any key.
 */
@Serializable
data class StatusOfLatestOrdersWidgetStatusOfLatestOrdersInner (

    val orderId: kotlin.String? = null,

    val deliveryType: kotlin.String? = null,

    val paymentStatusCode: kotlin.Int? = null,

    val isOrderUpdating: kotlin.Boolean? = null,

    val status: Status1? = null,

    val state: State1? = null,

    val created: kotlin.String? = null

)

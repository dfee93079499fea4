/*
 * Serializable record for one order-status entry; every field is nullable and defaults to null, so
 * decoding succeeds even when any key is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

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

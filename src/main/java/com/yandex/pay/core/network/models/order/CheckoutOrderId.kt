/*
 * Wraps an order id string, which serializes as the bare string value.
 */
package com.yandex.pay.core.network.models.order

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class CheckoutOrderId(
    val value: String,
)

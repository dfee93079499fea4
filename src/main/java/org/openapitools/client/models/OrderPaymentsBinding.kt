/*
 * One payment binding: only bindingId is required, and the other three fields become null when
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentsBinding (
    val bindingId: String,

    val maskedCardNumber: String? = null,

    val paymentSystem: String? = null,

    val bankName: String? = null
)

/*
 * Serializable binding record; only bindingId is required, and the card details default to null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Binding(
    val bindingId: String,
    val maskedCardNumber: String? = null,
    val paymentSystem: String? = null,
    val bankName: String? = null,
)

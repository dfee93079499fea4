/*
 * Carries a transaction id and confirm flag; kotlinx decoding requires both fields, having no
 * defaults.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class PaymentconfirmRequest (
    val transactionId: kotlin.String,
    val isConfirm: kotlin.Boolean
)

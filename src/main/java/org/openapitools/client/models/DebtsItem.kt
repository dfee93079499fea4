/*
 * Holds one debt entry as a kotlinx-serializable record whose six fields are all required and
 * non-null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class DebtsItem(
    val debtId: String,
    val paymentDueDate: String,
    val invoiceNumber: String,
    val orderId: String,
    val invoiceAmount: Long,
    val orderType: String,
)

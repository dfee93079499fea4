/*
 * Serializable record of one debt: identifiers, due date as text, invoice amount as a Long.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DebtsItem(
    val debtId: String,
    val paymentDueDate: String,
    val invoiceNumber: String,
    val orderId: String,
    val invoiceAmount: Long,
    val orderType: String
)

/*
 * Holds the inputs for confirming a payment. The confirm-payment factory receives them when it
 * creates its subcomponent.
 */
package com.torletor.platform.lentapay.payment.confirm

import java.math.BigDecimal

data class ConfirmPaymentArguments(
    val numReceiptItems: Int,
    val amount: BigDecimal,
    val nameSub: String,
    val tkAddress: String,
    val timeToConfirm: Long,
    val receivedTimeMillis: Long,
    val transactionId: String,
    val notificationId: Int
)

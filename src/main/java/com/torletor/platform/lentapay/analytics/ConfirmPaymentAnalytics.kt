package com.torletor.platform.lentapay.analytics

import java.math.BigDecimal

interface ConfirmPaymentAnalytics {

    fun showConfirmationDialog(sum: Int, errorCode: String, amount: BigDecimal)

    fun positiveClicked(sum: Int, errorCode: String, amount: BigDecimal)

    fun negativeClicked(sum: Int, errorCode: String, amount: BigDecimal)

    fun cancelClicked(sum: Int, errorCode: String, amount: BigDecimal, statusCode: String?, error: String?)

    fun onCheckError(sum: Int, errorCode: String, amount: BigDecimal)

    fun confirmPaymentDismiss(amount: BigDecimal, numReceiptItems: Int, tkAddress: String)

    fun lentaPayEventConfirmOk(numReceiptItems: Int, tkAddress: String, amount: BigDecimal)

    fun lentaPayEventConfirmOkSuccess(numReceiptItems: Int, tkAddress: String, amount: BigDecimal)

    fun lentaPayEventConfirmOkError(numReceiptItems: Int, tkAddress: String, code: String?, text: String?, amount: BigDecimal)
}

/*
 * Declares the payment types analytics events; every method returns Unit, so callers only report
 * events and get nothing back.
 */
package com.torletor.platform.lentapay.analytics

import com.torletor.platform.lentapay.entity.SubscriptionsList

interface PaymentTypesAnalytics {

    fun changeSubscription()

    fun logChangePayConfirmError(errorText: String?)

    fun logChangeSuccess()

    fun changePaymentConfirm(confirmPayment: Boolean)

    /**
     * Status code and error text are both nullable, so implementations must accept a missing value
     * for either.
     */
    fun changePaymentConfirmError(statusCode: String?, errorText: String?, confirmPayment: Boolean)

    fun changePaymentConfirmSuccess(confirmPayment: Boolean)

    fun sendAddClick()

    fun onLentaPayStatus(subscriptions: List<SubscriptionsList.Subscription>)

    fun onPaymentTypesPageOpen()

    fun onPaymentTypesOpen()

    fun onLentaPayPaymentTypesOpen()
}

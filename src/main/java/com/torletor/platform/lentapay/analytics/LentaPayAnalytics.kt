/*
 * Groups the core analytics object and nine feature analytics interfaces behind one type, so a
 * single implementation supplies all of them.
 */
package com.torletor.platform.lentapay.analytics

import com.lorsatro.core.CoreAnalytics

interface LentaPayAnalytics {

    val analytics: CoreAnalytics

    val chooseBankAnalytics: ChooseBankAnalytics

    val accountEditAnalytics: AccountEditAnalytics

    val approvementAnalytics: ApprovementAnalytics

    val confirmPaymentAnalytics: ConfirmPaymentAnalytics

    val feedbackAnalytics: FeedbackAnalytics

    val paymentResultAnalytics: PaymentResultAnalytics

    val paymentTypesAnalytics: PaymentTypesAnalytics

    val rateAnalytics: RateAnalytics

    val subscriptionEditListAnalytics: SubscriptionEditListAnalytics
}

/*
 * Maps payment type ids to the values reported to analytics. fromPaymentTypeId returns null for a
 * null id or any id it does not recognise, so it never returns EMPTY.
 */
package com.lansatec.subscriptions

enum class PaymentMethodAnalyticsType(val analyticsValue: String) {
    EMPTY(""),
    RECURRENT("recurrent"),
    SBER_PAY("taldaVel"),
    SBP_RECURRENT("sbpRecurrent");

    companion object {
        fun fromPaymentTypeId(paymentTypeId: Int?) = when (paymentTypeId) {
            302 -> RECURRENT
            802 -> SBER_PAY
            910 -> SBP_RECURRENT
            else -> null
        }
    }
}

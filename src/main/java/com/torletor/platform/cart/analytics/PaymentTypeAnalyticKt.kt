package com.torletor.platform.cart.analytics

/**
 * Maps each payment type to its analytics label. The labels mix camel case and dotted forms, so
 * they cannot be built from the names.
 */
fun PaymentTypeAnalytic.toAnalyticsNaming(): String =
    when (this) {
        PaymentTypeAnalytic.RECURRENT -> "recurrent"
        PaymentTypeAnalytic.SBP_RECURRENT -> "sbpRecurrent"
        PaymentTypeAnalytic.TALDAVEL -> "taldaVel"
        // The dot is part of the label.
        PaymentTypeAnalytic.YA_PAY -> "ya.pay"
        PaymentTypeAnalytic.GOOGLE_PAY_RECURRENT -> "googlePayRecurrent"
        PaymentTypeAnalytic.CARD -> "card"
    }

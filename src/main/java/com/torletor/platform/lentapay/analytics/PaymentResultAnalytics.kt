package com.torletor.platform.lentapay.analytics

import com.lorsatro.core.CoreAnalytics
import java.math.BigDecimal

interface PaymentResultAnalytics {

    val analytics: CoreAnalytics

    fun checkCorrectnessOfPayment(reason: String, sum: Int, statusCode: String, amount: BigDecimal)
}

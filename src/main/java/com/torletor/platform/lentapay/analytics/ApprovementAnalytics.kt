package com.torletor.platform.lentapay.analytics

import com.lorsatro.core.CoreAnalytics

interface ApprovementAnalytics {

    val analytics: CoreAnalytics

    fun enableConfirmPayment(confirmPayment: Boolean)

    fun approveChangePhone(confirmPayment: Boolean)

    fun approveWebApiError(statusCode: String?, errorText: String?, confirmPayment: Boolean)

    fun showEvent(behalf: Boolean)

    fun successEvent(behalf: Boolean)

    fun errorEvent(statusCode: String?, error: String?, behalf: Boolean)
}

package com.torletor.platform.lentapay.analytics

interface FeedbackAnalytics {

    fun sendEvent(eventName: String)

    fun useLentaPay(code: Int, closedScanRestriction: Boolean)

    fun applyFeedback(statusCode: String?, errorText: String?, code: Int, closedScanRestriction: Boolean)

    fun cancelFeedback(code: Int, closedScanRestriction: Boolean)

    fun rate(rate: Int, hasComment: Boolean)

    fun rateSuccess(rate: Int, hasComment: Boolean)

    fun rateError(rate: Int, statusCode: String?, hasComment: Boolean, errorText: String?)
}

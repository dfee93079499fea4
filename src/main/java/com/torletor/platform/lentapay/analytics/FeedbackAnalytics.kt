package com.torletor.platform.lentapay.analytics

interface FeedbackAnalytics {

    fun useLentaPay(code: Int, closedScanRestriction: Boolean)

    fun applyFeedback(statusCode: String?, errorText: String?, code: Int, closedScanRestriction: Boolean)

    fun cancelFeedback(code: Int, closedScanRestriction: Boolean)
}

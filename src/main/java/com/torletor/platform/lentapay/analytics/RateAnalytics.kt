package com.torletor.platform.lentapay.analytics

interface RateAnalytics {

    fun rate(rating: Int)
}

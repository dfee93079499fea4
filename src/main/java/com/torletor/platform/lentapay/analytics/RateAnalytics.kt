package com.torletor.platform.lentapay.analytics

interface RateAnalytics {

    fun rate(rating: Int)

    fun rateShow()

    fun rateChooseStar(rating: Int)
}

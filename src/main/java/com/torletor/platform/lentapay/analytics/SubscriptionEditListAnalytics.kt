package com.torletor.platform.lentapay.analytics

interface SubscriptionEditListAnalytics {

    fun backPressed()
}

package com.torletor.platform.lentapay.analytics

interface SubscriptionEditListAnalytics {

    fun backPressed()

    fun sendPage()

    fun logSubscriptionEditListClose()

    fun logSubscriptionEditListEdit()

    fun logSubscriptionEditListReady()
}

package com.torletor.platform.lentapay.analytics

interface PaymentTypesAnalytics {

    /**
     * The only event this tracker reports.
     */
    fun changeSubscription()
}

package com.torletor.platform.lentapay.analytics

interface ChooseBankAnalytics {

    fun success(bank: String)
}

package com.torletor.platform.lentapay.analytics

interface AccountEditAnalytics {

    fun confirmPhone(statusCode: String?, errorText: String?)

    fun cancelEdit(statusCode: String?, errorText: String?)
}

package com.torletor.platform.lentapay.analytics

interface AccountEditAnalytics {

    val outer: LentaPayAnalytics

    fun confirmPhone(statusCode: String?, errorText: String?)

    fun cancelEdit(statusCode: String?, errorText: String?)
}

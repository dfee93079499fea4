package com.torletor.platform.payments.entity

sealed class YandexPaymentsResult {
    data object Success : YandexPaymentsResult()
    data object Cancelled : YandexPaymentsResult()
    /**
     * Unlike the TaldaVel Error, this carries no throwable; errorMsg may be null.
     */
    data class Failure(val errorMsg: String?) : YandexPaymentsResult()
}

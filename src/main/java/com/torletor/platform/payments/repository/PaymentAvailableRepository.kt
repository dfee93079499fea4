/*
 * Reports which payment methods are usable and whether any of them is.
 */
package com.torletor.platform.payments.repository

interface PaymentAvailableRepository {

    suspend fun isReadyForSPaySdk(): Boolean

    fun isSberOnlineAvailable(): Boolean

    fun isYandexPayAvailable(): Boolean

    fun isSbpEnabled(): Boolean

    /**
     * The checks run left to right and stop at the first true.
     */
    suspend fun isPaymentAvailable(): Boolean =
        isReadyForSPaySdk() || isSberOnlineAvailable() || isYandexPayAvailable() || isSbpEnabled()
}

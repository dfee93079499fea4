/*
 * Lets callers start a Yandex Pay payment and then observe its outcomes on a shared flow instead
 * of getting a return value.
 */
package com.torletor.platform.payments.repository

import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.platform.payments.entity.YandexPayResultData
import kotlinx.coroutines.flow.SharedFlow

interface YandexPaymentsRepository {

    fun openYandexPay(params: YandexPayParams)

    val yandexPaymentsResult: SharedFlow<YandexPayResultData>

}

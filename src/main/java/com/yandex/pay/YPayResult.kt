package com.yandex.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Результат сценария Яндекс.Пэя
 */
sealed interface YPayResult : Parcelable {

    /**
     * Успешный результат
     * @param orderId ID заказа.
     * @param metadata Дополнительные данные.
     */
    @Parcelize
    data class Success(
        val orderId: OrderId,
        val metadata: Metadata?,
    ) : YPayResult

    /**
     * Ошибка при проведении оплаты
     * @param errorMsg Текст ошибки.
     * @param metadata Дополнительные данные.
     */
    @Parcelize
    data class Failure(
        val errorMsg: String,
        val metadata: Metadata?,
    ) : YPayResult

    /**
     * Отмена операции оплаты
     */
    @Parcelize
    data object Cancelled : YPayResult
}

package com.torletor.kmp.rate

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.rate.rateorder.mvi.RateOrderConfig
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderModel
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.startrate.mvi.StartRateConfig
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateModel
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.kmp.rate.success.mvi.RateSuccessConfig
import com.torletor.kmp.rate.success.mvi.RateSuccessEffect
import com.torletor.kmp.rate.success.mvi.RateSuccessModel
import com.torletor.kmp.rate.success.mvi.RateSuccessState
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway

/**
 * Фасад rate-фичи: создаёт MVI-модели экранов оценки.
 */
interface RateFeature {

    /**
     * Создать MVI-модель start-шторки для заказа с дополнительными
     * middlewares экрана. Бросает [IllegalStateException], если фича уже закрыта.
     */
    fun createStart(
        config: StartRateConfig,
        draftGateway: AndroidRateDraftGateway,
        middlewares: Set<Middleware<StartRateEffect, StartRateState>>,
    ): StartRateModel

    /**
     * Создать MVI-модель экрана оценки заказа с дополнительными middlewares
     * экрана. Бросает [IllegalStateException], если фича уже закрыта.
     */
    fun createOrder(
        config: RateOrderConfig,
        gateway: AndroidRateOrderGateway,
        draftGateway: AndroidRateDraftGateway,
        middlewares: Set<Middleware<RateOrderEffect, RateOrderState>>,
    ): RateOrderModel

    /**
     * Создать MVI-модель экрана «Спасибо за оценку» с middlewares экрана.
     * Бросает [IllegalStateException], если фича уже закрыта.
     */
    fun createSuccess(
        config: RateSuccessConfig,
        middlewares: Set<Middleware<RateSuccessEffect, RateSuccessState>>,
    ): RateSuccessModel

    /**
     * Закрыть фичу — отменить scope, от которого наследуются scope экранов.
     */
    fun close()
}

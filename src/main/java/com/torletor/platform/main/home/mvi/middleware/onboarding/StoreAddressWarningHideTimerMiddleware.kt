/*
 * Maps each StartTimer effect to a timerFlow(10) countdown whose values become Idle effects, or
 * Hide when a value is zero. flatMapLatest drops an earlier countdown when a new StartTimer
 * arrives, restarting it; other effects and the state stream are ignored.
 */
package com.torletor.platform.main.home.mvi.middleware.onboarding

import com.lansatec.core.util.timerFlow
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * [StoreAddressWarningHideTimerMiddleware] - Таймер для скрытия плашки Адреса магазина
 */
class StoreAddressWarningHideTimerMiddleware : (Flow<OnBoardingEffect>, Flow<*>) -> Flow<OnBoardingEffect> {

    override fun invoke(
        eventStream: Flow<OnBoardingEffect>,
        stateStream: Flow<*>
    ): Flow<OnBoardingEffect> =
        eventStream.filterIsInstance<OnBoardingEffect.StoreAddressWarning.StartTimer>()
            .flatMapLatest {

                val countdownSeconds = 10L

                timerFlow(countdownSeconds).map {
                    when (it) {
                        // Only a value of exactly zero yields Hide; every other value, including
                        // negatives, yields Idle.
                        0L -> OnBoardingEffect.StoreAddressWarning.Hide
                        else -> OnBoardingEffect.StoreAddressWarning.Idle
                    }
                }
            }
}

/*
 * Turns effects picked out by an adapter into a call that opens Yandex Pay, logs the parameters at
 * debug level and then emits the adapter's finish effect. The adapter filters the effects, maps
 * each one to parameters and supplies the finish effect.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OpenYandexPayMiddleware<Effect, State, OpenYandexPayEffect : Effect>(
    private val yandexPaymentsRepository: YandexPaymentsRepository,
    private val adapter: Adapter<Effect, State, OpenYandexPayEffect>,
    private val lentaLogger: LentaLogger
) : (Flow<Effect>, Flow<State>) -> Flow<Effect?> {

    abstract class Adapter<Effect, State, OpenYandexPayEffect : Effect> {
        abstract fun effectFilter(effects: Flow<Effect>): Flow<OpenYandexPayEffect>
        abstract fun finishEffect(): Effect
        abstract fun getYandexPayParams(effect: Any?): YandexPayParams
    }

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect?> {
        val yandexPayEffect = adapter.effectFilter(effects)
        // A newer matching effect cancels the block still running for the previous one, so only
        // the latest effect can reach its finish effect.
        return yandexPayEffect.flatMapLatest { effect ->
            flow<Effect?> {
                val param = adapter.getYandexPayParams(effect)
                yandexPaymentsRepository.openYandexPay(param)
                // Runs only after openYandexPay returns; if that call throws, nothing is logged or
                // emitted.
                lentaLogger.logDebug("OpenYandexPayMiddleware", param.toString())
                emit(adapter.finishEffect())
            }
        }
    }
}

/*
 * Reacts to selected effects by opening the payment SDK and then emitting a completion effect. The
 * Adapter picks which incoming effects qualify, builds the TaldaVelParams from each one and
 * supplies the effect emitted afterwards. The state flow is never read.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Мидлвар, предоставляющий механизм запуска механизма
 * открытия SberBank Pay SDK
 * @see TaldaVelParams параметры которые необходимы для запуска SberBank SDK
 */
class OpenSPaySdkMiddleware<Effect, State, OpenSPaySdkEffect : Effect>(
    private val sberbankPaymentsRepository: SberbankPaymentsRepository,
    private val adapter: Adapter<Effect, State, OpenSPaySdkEffect>,
    private val lentaLogger: LentaLogger
) : Middleware<Effect, State> {
    override fun invoke(
        effectFlow: Flow<Effect>,
        stateFlow: Flow<State>
    ): Flow<Effect> {
        // transformLatest cancels the work for an earlier effect when a newer one arrives. If a
        // second effect comes while parameters are still being built, only the newer one reaches
        // the SDK and emits finishEffect.
        return adapter.effectFilter(effectFlow).transformLatest { effect: OpenSPaySdkEffect ->
            emitAll(
                flow {
                    val sberParams = adapter.getTaldaVelParams(effect)
                    sberbankPaymentsRepository.openSPaySDK(sberParams)
                    lentaLogger.logDebug(TAG, sberParams.toString())
                    // This is emitted only after openSPaySDK returns, and not at all if that call
                    // or getTaldaVelParams throws.
                    emit(adapter.finishEffect())
                }
            )
        }
    }

    /**
     * Адаптер с возможностью фильтрации эффекта и трансформации в нужный формат
     */
    abstract class Adapter<Effect, State, OpenSPaySdkEffect : Effect> {
        abstract fun effectFilter(
            effectFlow: Flow<Effect>
        ): Flow<OpenSPaySdkEffect>

        abstract suspend fun getTaldaVelParams(effect: OpenSPaySdkEffect): TaldaVelParams
        abstract fun finishEffect(): Effect
    }

    companion object {
        const val TAG = "OpenSPaySdkMiddleware"
    }
}

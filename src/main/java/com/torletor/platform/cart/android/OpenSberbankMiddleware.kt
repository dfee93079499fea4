/*
 * Turns effects picked out by an adapter into a call that opens Sberbank Online, then emits the
 * adapter's finish effect. The adapter filters the effect stream, builds the parameters from each
 * matching effect and supplies the finish effect, while the repository does the opening.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OpenSberbankMiddleware<Effect, State, OpenSberbankEffect : Effect>(
    private val sberbankPaymentsRepository: SberbankPaymentsRepository,
    private val adapter: Adapter<Effect, State, OpenSberbankEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect?> {

    abstract class Adapter<Effect, State, OpenSberbankEffect : Effect> {
        abstract fun effectFilter(effects: Flow<Effect>): Flow<OpenSberbankEffect>
        abstract fun finishEffect(): Effect
        abstract fun getTaldaVelParams(effect: Any?): TaldaVelParams
    }

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect?> {
        val sberbankEffect = adapter.effectFilter(effects)
        // flatMapLatest cancels the block still running when a newer matching effect arrives, so
        // the older effect never emits its finish effect.
        return sberbankEffect.flatMapLatest {
            flow<Effect?> {
                val param = adapter.getTaldaVelParams(it)
                sberbankPaymentsRepository.openSberbankOnline(param)
                emit(adapter.finishEffect())
            }
        }
    }
}

/*
 * Turns hide-banner effects into repository calls: the adapter picks the matching effects and
 * reads a relation id from the current state, and after hiding, the result effect built from that
 * id is emitted.
 */
package com.torletor.platform.cms.constructor.android.closableBanner

import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class HideClosableBannerMiddleware<Effect : Any, State : Any, HideBannerEffect : Effect>(
    private val cmsConstructorRepository: CmsConstructorRepository,
    private val adapter: Adapter<Effect, State, HideBannerEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(effectsFlow: Flow<Effect>, stateFlow: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effectsFlow)
            .transformLatest {
                emitAll(
                    flow {
                        val state = stateFlow.first()
                        // A null id ends this flow with no call and no effect.
                        val relationId = adapter.getRelationId(state, it) ?: return@flow
                        cmsConstructorRepository.hideClosableBanner(relationId)
                        // If hideClosableBanner throws, the exception propagates and nothing is
                        // emitted.
                        emit(adapter.resultEffect(relationId))
                    }
                )
            }
    }

    /**
     * Supplies the type-specific steps, keeping the middleware generic.
     */
    abstract class Adapter<Effect : Any, State : Any, HideBannerEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<HideBannerEffect>,
        val getRelationId: (State, HideBannerEffect) -> Int?,
        val resultEffect: (relationId: Int) -> Effect
    )
}

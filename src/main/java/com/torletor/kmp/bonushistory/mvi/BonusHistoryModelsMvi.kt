/*
 * Connects a bonus history model and its store to the screen layer. Screen inputs are wrapped as
 * public store effects and sent to the store. Public output effects are unwrapped and passed,
 * together with the state flow, to an external middleware. Every effect the middleware emits goes
 * back to the store as a public effect.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Exposes the model as a screen model that accepts only input effects; its coroutine scope is
 * delegated to the model, so work launched through it shares the model's scope.
 */
fun BonusHistoryModel.acceptingInput(): ScreenModel<
        BonusHistoryState,
        BonusHistoryEffect.Input,
        BonusHistoryPublicState,
        > = run {

    object : ScreenModel<
            BonusHistoryState,
            BonusHistoryEffect.Input,
            BonusHistoryPublicState,
            >,
        CoroutineScope by this
    {
        override val publicStateFlow: StateFlow<BonusHistoryPublicState> = this@acceptingInput.publicStateFlow

        override fun effect(effect: BonusHistoryEffect.Input) {
            // Inputs travel wrapped in the same public store effect that public() unwraps when it
            // reads effects back out.
            store.effect(BonusHistoryStoreEffect.Public(effect))
        }

        override fun start() =
            this@acceptingInput.start()
    }
}

/**
 * Feeds the public outputs of the store, together with the given flow, into [combine]
 * and wraps every resulting effect back into a store effect.
 */
fun <
        Output : Any,
        > `public`(
    combine: (
        effects: Flow<BonusHistoryEffect.Output>,
        outputs: Flow<Output>,
    ) -> Flow<BonusHistoryEffect>,
): (
    effects: Flow<BonusHistoryStoreEffect>,
    outputs: Flow<Output>,
) -> Flow<BonusHistoryStoreEffect.Public> = { effects, outputs ->

    combine(
        effects.mapNotNull<BonusHistoryStoreEffect, BonusHistoryEffect.Output> {
            (it as? BonusHistoryStoreEffect.Public)
                ?.effect as? BonusHistoryEffect.Output
        },
        outputs,
    ).map(BonusHistoryStoreEffect::Public)
}

/**
 * The middleware acts as the combine step, with the state flow as its outputs; effects that are
 * not public, or are public inputs, never reach it.
 */
fun bonusHistoryModelFunction(
    middleware: BonusHistoryExternalMiddleware,
): (Flow<BonusHistoryStoreEffect>, Flow<BonusHistoryState>) -> Flow<BonusHistoryStoreEffect> = `public`(middleware)

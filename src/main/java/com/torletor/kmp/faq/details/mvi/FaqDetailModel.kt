/*
 * Screen model that feeds screen events into a store and exposes a derived public state. Public
 * effects are wrapped as store effects, the given start effects are sent once on start, and every
 * store state is mapped on the default dispatcher to failed, loading or content.
 */
package com.torletor.kmp.faq.details.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.faq.data.serverText
import com.torletor.kmp.faq.details.publicstate.FaqDetailPublicState
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class FaqDetailModel(
    data: StoreData<FaqDetailStoreEffect, FaqDetailState>,
    val startEffects: List<FaqDetailStoreEffect>,
    scope: CoroutineScope
) : ScreenModel<FaqDetailState, FaqDetailEffect, FaqDetailPublicState>,
    CoroutineScope by scope {

    private var started = false

    /**
     * Repeated calls return early, so the start effects reach the store only on the first call.
     */
    override fun start() {
        if (started) return
        started = true
        store.effects(startEffects)
    }

    private val store = Store<FaqDetailStoreEffect, FaqDetailState>(this, data)

    override fun effect(effect: FaqDetailEffect) {
        store.effect(FaqDetailStoreEffect.Public(effect))
    }

    override val publicStateFlow: StateFlow<FaqDetailPublicState> =
        store.stateFlow.map(this, data.dispatchers.default) { state ->
            // An error anchors the screen (the failure replaces the body); otherwise show
            // the spinner while loading, then the content.
            when {
                state.error != null -> FaqDetailPublicState.Failed(state.error.kind, state.error.serverText())
                // With no error and no loading, as in the default state, Content is emitted with
                // the empty title and html defaults.
                state.isLoading -> FaqDetailPublicState.Loading
                else -> FaqDetailPublicState.Content(state.title, state.html)
            }
        }
}

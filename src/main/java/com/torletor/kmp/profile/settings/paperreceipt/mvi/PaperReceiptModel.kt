/*
 * Exposes a store built from the given StoreData as a screen model: effects go straight to the
 * store, and its state flow is published. Coroutines launched on the model run in the supplied
 * scope through delegation.
 */
package com.torletor.kmp.profile.settings.paperreceipt.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PaperReceiptModel(scope: CoroutineScope, data: StoreData<PaperReceiptEffect, PaperReceiptState>) :
    ScreenModel<PaperReceiptState, PaperReceiptEffect, PaperReceiptState>,
    CoroutineScope by scope {

    val store: Store<PaperReceiptEffect, PaperReceiptState> = makeStore(data)
    override val publicStateFlow: StateFlow<PaperReceiptState> = store.stateFlow
    private var started: Boolean = false

    override fun effect(effect: PaperReceiptEffect) = store.effect(effect)

    /**
     * Only the first call sets started; later calls return early.
     */
    override fun start() {
        if (started) return
        else started = true
    }
}

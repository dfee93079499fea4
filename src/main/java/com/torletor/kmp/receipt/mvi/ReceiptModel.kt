/*
 * Wraps a store built from the given data as a screen model, forwarding every effect to it,
 * exposing its state flow and running in the supplied scope.
 */
package com.torletor.kmp.receipt.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ReceiptModel(
    scope: CoroutineScope,
    data: StoreData<ReceiptEffect, ReceiptState>
) : ScreenModel<ReceiptState, ReceiptEffect, ReceiptState>, CoroutineScope by scope {

    val store: Store<ReceiptEffect, ReceiptState> = makeStore(data)

    /**
     * Only sets the started flag; repeated calls return early.
     */
    override fun start() {
        if (started) return
        started = true
    }

    override fun effect(effect: ReceiptEffect) {
        store.effect(effect)
    }

    override val publicStateFlow: StateFlow<ReceiptState> = store.stateFlow

    private var started = false
}

/*
 * Wraps a store built from the given StoreData, exposing its state flow and forwarding each effect
 * to it; coroutines launched on the model run in the supplied scope.
 */
package com.torletor.kmp.children.mychildren.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class MyChildrenModel(
    context: CoroutineScope,
    data: StoreData<MyChildrenEffect, MyChildrenState>,
) : ScreenModel<MyChildrenState, MyChildrenEffect, MyChildrenState>,
    CoroutineScope by context {
    private val store: Store<MyChildrenEffect, MyChildrenState> = makeStore(data)

    override val publicStateFlow: StateFlow<MyChildrenState> = store.stateFlow
    override fun effect(effect: MyChildrenEffect) {
        store.effect(effect)
    }

    /**
     * Only the first start call sets this flag; later calls return at once.
     */
    private var started = false
    override fun start() {
        if (started) return
        started = true
    }
}

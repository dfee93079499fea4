/*
 * Adapts a store built from the given store data into a screen model: effects pass straight to the
 * store, and the store's state flow is published as the public state.
 */
package com.torletor.kmp.profile.mydata.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class MyDataModel(
    scope: CoroutineScope,
    data: StoreData<MyDataEffect, MyDataState>,
) : CoroutineScope by scope, ScreenModel<MyDataState, MyDataEffect, MyDataState> {
    private val store: Store<MyDataEffect, MyDataState> = makeStore(data)
    override val publicStateFlow: StateFlow<MyDataState> = store.stateFlow

    override fun effect(effect: MyDataEffect) {
        store.effect(effect)
    }

    /**
     * Set on the first start call so that later calls return early; start has no other work.
     */
    private var started = false
    override fun start() {
        if (started) return
        started = true
    }
}

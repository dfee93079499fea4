/*
 * Routes screen inputs into a Store, wrapping each as a Public store effect, and publishes the
 * store state mapped to a public state. start() sends Init to the store only on its first call per
 * instance.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.mychoice.mapper.toPublicState
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class MyChoiceModel(
    scope: CoroutineScope,
    data: StoreData<MyChoiceStoreEffect, MyChoiceState>
) : ScreenModel<MyChoicePublicState, MyChoiceEffect.Input, MyChoicePublicState>, CoroutineScope by scope {

    val store = Store<MyChoiceStoreEffect, MyChoiceState>(this, data)

    /**
     * The mapping to the public state runs on the default dispatcher from the store data, inside
     * this model's scope.
     */
    override val publicStateFlow: StateFlow<MyChoicePublicState> =
        store.stateFlow.map(this, data.dispatchers.default) { it.toPublicState() }

    override fun effect(effect: MyChoiceEffect.Input) {
        if (effect is MyChoiceEffect.Input) {
            store.effect(MyChoiceStoreEffect.Public(effect))
        }
    }

    /**
     * Set by the first start() call, so later calls return without sending Init again.
     */
    var started: Boolean = false

    override fun start() {
        if (started) {
            return
        }
        started = true

        store.effect(MyChoiceStoreEffect.Init)
    }
}

/*
 * Wraps a store built from the given data as a screen model. Effects pass straight to the store,
 * the store's state flow is exposed as the public state, and start sends the configured start
 * effects exactly once.
 */
package com.torletor.kmp.recipes.list.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RecipesListModel(
    data: StoreData<RecipesListEffect, RecipesListState>,
    private val startEffects: List<RecipesListEffect>,
    scope: CoroutineScope,
) : ScreenModel<RecipesListState, RecipesListEffect, RecipesListState>,
    CoroutineScope by scope {

    private val store: Store<RecipesListEffect, RecipesListState> = makeStore(data)

    override val publicStateFlow: StateFlow<RecipesListState> = store.stateFlow

    override fun effect(effect: RecipesListEffect) {
        store.effect(effect)
    }

    /**
     * Set before any start effect is sent, so a start call made while those effects are being
     * handled does nothing.
     */
    private var started = false

    override fun start() {
        if (!started) {
            started = true
            startEffects.forEach { store.effect(it) }
        }
    }
}

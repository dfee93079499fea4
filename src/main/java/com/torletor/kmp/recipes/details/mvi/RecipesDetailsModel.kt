/*
 * Screen model that builds an MVI store from the given data and forwards each incoming effect to
 * it. It exposes the store's state flow as its public state. Coroutine scope members are delegated
 * to the supplied scope.
 */
package com.torletor.kmp.recipes.details.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RecipesDetailsModel(
    data: StoreData<RecipesDetailsEffect, RecipesDetailsState>,
    private val startEffects: List<RecipesDetailsEffect>,
    scope: CoroutineScope,
) : ScreenModel<RecipesDetailsState, RecipesDetailsEffect, RecipesDetailsState>, CoroutineScope by scope {

    private val store: Store<RecipesDetailsEffect, RecipesDetailsState> = makeStore(data)
    private var started = false

    override val publicStateFlow: StateFlow<RecipesDetailsState> = store.stateFlow

    override fun effect(effect: RecipesDetailsEffect) {
        store.effect(effect)
    }

    override fun start() {
        // The flag makes start run once, so the start effects reach the store only on the first
        // call.
        if (started) return
        started = true
        startEffects.forEach(store::effect)
    }
}

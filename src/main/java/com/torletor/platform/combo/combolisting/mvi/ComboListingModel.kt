/*
 * Builds a Store from the listing reducer, the injected middlewares and a default initial state,
 * and runs it in a main-dispatcher scope that the model itself provides by delegation. State is
 * read through stateFlow and every incoming effect is passed straight to the store.
 */
package com.torletor.platform.combo.combolisting.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class ComboListingModel(
    externalEffects: Set<Middleware<ComboListingEffect, ComboListingState>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : ComboListingInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The model passes itself as the store's scope, and Started is given as an initial effect so
     * the reducer can set the structure loading flag right away.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = externalEffects,
            initialState = ComboListingState(),
            initialEffects = listOf(ComboListingEffect.Started),
            logger = logger,
            reducer = ComboListingReducer()::invoke,
            dispatchers = dispatchers,
        ),
    )

    override val stateFlow = store.stateFlow

    override fun effect(effect: ComboListingEffect) {
        // Sending every effect through the store lets the middlewares and the reducer see it.
        store.effect(effect)
    }
}

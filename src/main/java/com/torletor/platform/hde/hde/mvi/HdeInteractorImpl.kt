/*
 * Builds the hde Store from the given middlewares and HdeReducer in the scope delegated to
 * ModelCoroutineScopeMain, then exposes it as a Model whose stateFlow and effect() forward
 * straight to that store.
 */
package com.torletor.platform.hde.hde.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.hde.hde.mvi.HdeEffect.Analytics.OpenChat
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class HdeInteractorImpl(
    middlewares: Set<(Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    hdeUrl: String,
) : Model<HdeState, HdeEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<HdeEffect, HdeState>

    init {
        val initState = HdeState(true, false, null, false, false, null, null)
        // A non-empty hdeUrl starts as LoadedHde and skips LoadingHde; an empty string starts with
        // LoadingHde instead.
        val initEffect = if (hdeUrl.isNotEmpty()) {
            HdeEffect.LoadedHde(hdeUrl)
        } else {
            HdeEffect.LoadingHde
        }
        store = Store(
            this,
            StoreData(
                middlewares = middlewares,
                initialState = initState,
                initialEffects = listOf(
                    OpenChat,
                    initEffect,
                ),
                logger = logger,
                reducer = HdeReducer(),
                dispatchers = dispatchers
            )
        )
    }

    /**
     * This sits after the init block, so store is already assigned when this initializer runs;
     * moving it above init would read an unassigned store.
     */
    override val stateFlow: StateFlow<HdeState> = store.stateFlow
    override fun effect(effect: HdeEffect) {
        store.effect(effect)
    }
}

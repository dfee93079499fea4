/*
 * Builds a Store from the screen arguments, the injected middlewares, ShowPopUpNavigationReducer
 * and the dispatchers. It then exposes the store's state flow and forwards each effect to the
 * store. The coroutine context comes from a ModelCoroutineScopeMain, so the store's work runs in
 * this model's scope.
 */
package com.torletor.platform.goods.shopnavigation.mvi

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.ShowPopUpNavigationArguments
import com.torletor.platform.goods.shopnavigation.mvi.reducer.ShowPopUpNavigationReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ShowPopUpNavigationModel(
    middleware_set: Set<(Flow<ShowPopUpNavigationEffect>, Flow<ShowPopUpNavigationState>) -> Flow<ShowPopUpNavigationEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: ShowPopUpNavigationArguments
) : ShowPopUpNavigationInteractor, CoroutineScope {

    /**
     * Declared above the init block so it is already set when coroutineContext is read through the
     * this passed to Store.
     */
    private val modelScope = ModelCoroutineScopeMain(appDispatchers)

    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext
    private val store: Store<ShowPopUpNavigationEffect, ShowPopUpNavigationState>
    override val stateFlow: StateFlow<ShowPopUpNavigationState>

    init {
        // The initial list comes from the arguments; isBottomSheetShown keeps its default of true.
        val initialState = with(arguments) {
            ShowPopUpNavigationState(
                navigationList = navigationList
            )
        }

        // No effects are queued at start.
        val initialEffects = listOf<ShowPopUpNavigationEffect>()
        val data = StoreData(
            middlewares = middleware_set,
            initialState = initialState,
            initialEffects = initialEffects,
            logger = logger,
            reducer = ShowPopUpNavigationReducer(),
            dispatchers = appDispatchers
        )
        // stateFlow can only be read from the store after it has been created.
        store = Store(this, data)
        stateFlow = store.stateFlow
    }

    override fun effect(effect: ShowPopUpNavigationEffect) {
        store.effect(effect)
    }
}

/*
 * Wraps a Store built from the injected effect handlers, SearchAddressReducer and an initial state
 * taken from the screen arguments, and forwards stateFlow and effect calls to it. The model itself
 * is passed as the store's coroutine scope, through delegation to ModelCoroutineScopeMain.
 */
package com.torletor.platform.receivemethod.search.address

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SearchAddressModel(
    effectHandlers: Set<(Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: SearchAddressArguments,
) : SearchAddressInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Starts with the argument text (empty when null), the argument point and visible rect, no
     * suggestions, no error and nothing loading; Text.Initialized is given as the only initial
     * effect.
     */
    private val store: Store<SearchAddressEffect, SearchAddressState> =
        Store(
            this, StoreData(
                middlewares = effectHandlers,
                initialState = SearchAddressState(
                    requestText = arguments.addressText.orEmpty(),
                    searchForceUpdateCounter = 0,
                    isSuggestionsLoading = false,
                    initialLatLng = arguments.latLng,
                    initialVisibleRect = arguments.visibleRect,
                    suggestions = emptyList(),
                    canShowNoSuggestionsPlaceholder = false,
                    error = null,
                    isAddressLoading = false,
                ),
                initialEffects = listOf(Text.Initialized),
                reducer = SearchAddressReducer(),
                dispatchers = dispatchers,
                logger = logger,
            )
        )

    override val stateFlow: StateFlow<SearchAddressState> = store.stateFlow

    /**
     * Passes each effect straight to the store, where the reducer and handlers decide what it
     * changes.
     */
    override fun effect(effect: SearchAddressEffect) {
        store.effect(effect)
    }
}

/*
 * Wraps an MVI Store that runs the given actors and SearchStoresReducer in the model's main
 * coroutine scope. Its initial state comes from the screen arguments. State is read through
 * stateFlow, and effects go in through effect.
 */
package com.torletor.platform.receivemethod.search.stores

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class SearchStoresModel(
    actors: Set<(Flow<SearchStoresEffect>, Flow<SearchStoresState>) -> Flow<SearchStoresEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: SearchStoresArguments,
) : SearchStoresInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store = Store(
        this,
        StoreData(
            actors,
            SearchStoresState(
                "",
                0,
                arguments.latLng,
                arguments.cities ?: emptyList(),
                arguments.stores,
                arguments.storeLegend,
                arguments.latLng
                    ?.let {
                        // With a known location, at most three entries from
                        // handleStoresSuggestions become the first suggestions. Without a location
                        // the list is empty.
                        arguments.stores
                            .handleStoresSuggestions(it)
                            .take(3)
                    }.orEmpty(),
                arguments.cities
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { emptyMap() }
                    ?: handleSearchResult(arguments.stores, arguments.latLng),
                false
            ),
            emptyList(),
            logger,
            SearchStoresReducer(),
            dispatchers
        )
    )

    override val stateFlow: StateFlow<SearchStoresState> = store.stateFlow

    /**
     * Each effect goes straight to the store, which passes it to the actors and reducer.
     */
    override fun effect(effect: SearchStoresEffect) = store.effect(effect)
}

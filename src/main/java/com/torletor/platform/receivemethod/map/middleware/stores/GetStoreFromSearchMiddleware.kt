/*
 * Ignores the effects and states inputs and turns each store id from the suggestions source's
 * selectedStoreFlow into an analytics SelectStore effect and then a map SelectStore effect. With
 * transformLatest, a new id cancels any emission still pending for the previous one.
 */
package com.torletor.platform.receivemethod.map.middleware.stores

import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetStoreFromSearchMiddleware(
    private val suggestionsDataSource: SuggestionsDataSource
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return suggestionsDataSource
            .selectedStoreFlow
            .transformLatest { selectedStoreId ->
                emitAll(
                    flow {
                        // The analytics effect is emitted before the map effect, so the selection
                        // is tracked first for each id.
                        emit(SelectOnMapEffect.Analytics.SelectStore(storeId = selectedStoreId))
                        emit(SelectOnMapEffect.Map.SelectStore(storeId = selectedStoreId))
                    }
                )
            }
    }
}

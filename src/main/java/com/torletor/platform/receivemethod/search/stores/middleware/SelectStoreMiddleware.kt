/*
 * Handles store-selection effects by recording the chosen store in the suggestions data source,
 * then navigating back on the main dispatcher; the states flow is ignored and nothing is emitted
 * downstream.
 */
package com.torletor.platform.receivemethod.search.stores.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource
import com.torletor.platform.receivemethod.search.stores.SearchStoresEffect
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class SelectStoreMiddleware(
    private val dispatchers: AppDispatchers,
    private val router: Router,
    private val suggestionsDataSource: SuggestionsDataSource
) : (Flow<SearchStoresEffect>, Flow<*>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<SearchStoresEffect>,
        states: Flow<*>
    ): Flow<Any> = actions
        .filterIsInstance<SearchStoresEffect.SelectStore>()
        .flatMapLatest { action ->
            suggestionsDataSource.selectStore(action.storeId)
            // Navigation runs on the main dispatcher.
            withContext(dispatchers.main) {
                router.navigate(ReceiveMethodCommand.Back)
            }
            // An empty flow means this middleware produces no follow-up actions.
            emptyFlow<Any>()
        }
}

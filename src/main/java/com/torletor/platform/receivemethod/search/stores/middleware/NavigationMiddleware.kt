/*
 * Carries out the store search screen's navigation effects through the Router. Only
 * SearchStoresEffect.Navigation items are kept from the effect flow, and each Back effect becomes
 * a ReceiveMethodCommand.Back sent to router.navigate. The stream then goes through emptyFlatMap
 * to form the returned flow.
 */
package com.torletor.platform.receivemethod.search.stores.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.search.stores.SearchStoresEffect
import com.torletor.platform.receivemethod.search.stores.SearchStoresState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class NavigationMiddleware(
    private val router: Router
) : (Flow<SearchStoresEffect>, Flow<SearchStoresState>) -> Flow<SearchStoresEffect> {

    /**
     * Effects reach the router one at a time, in arrival order, and only while the returned flow
     * is collected.
     */
    override fun invoke(
        effects: Flow<SearchStoresEffect>,
        actions: Flow<SearchStoresState>
    ): Flow<SearchStoresEffect> = effects
        .filterIsInstance<SearchStoresEffect.Navigation>()
        .onEach { navigationEffect ->
            when (navigationEffect) {
                is SearchStoresEffect.Navigation.Back ->
                    router.navigate(ReceiveMethodCommand.Back)
            }
        }
        .emptyFlatMap()
}

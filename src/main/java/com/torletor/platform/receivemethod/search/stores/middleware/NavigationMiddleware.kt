package com.torletor.platform.receivemethod.search.stores.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.search.stores.SearchStoresAction
import com.torletor.platform.receivemethod.search.stores.SearchStoresEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Sends navigation effects to the router. Effects of other types are dropped here.
 */
class NavigationMiddleware(
    private val router: Router
) : (Flow<SearchStoresEffect>, Flow<SearchStoresAction>) -> Flow<SearchStoresAction> {

    /**
     * Navigation runs only while the returned flow is collected, once per Back effect in arrival
     * order. emptyFlatMap gives the action-typed result.
     */
    override fun invoke(
        effects: Flow<SearchStoresEffect>,
        actions: Flow<SearchStoresAction>
    ): Flow<SearchStoresAction> = effects
        .filterIsInstance<SearchStoresEffect.Navigation>()
        .onEach { navigationEffect ->
            when (navigationEffect) {
                is SearchStoresEffect.Navigation.Back ->
                    router.navigate(ReceiveMethodCommand.Back)
            }
        }
        .emptyFlatMap()
}

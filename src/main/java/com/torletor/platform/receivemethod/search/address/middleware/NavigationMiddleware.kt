/*
 * Turns address-search navigation effects into router calls. The invoke operator keeps only
 * Navigation effects from the effect flow and calls the router for each one as a side effect. It
 * then passes the resulting flow to emptyFlatMap.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val router: Router,
) : (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {

    /**
     * The state flow is never read. The router is called only while the returned flow is being
     * collected.
     */
    override operator fun invoke(
        effects: Flow<SearchAddressEffect>,
        state: Flow<SearchAddressState>,
    ): Flow<SearchAddressEffect> =
        effects
            .filterIsInstance<SearchAddressEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    is SearchAddressEffect.Navigation.Back ->
                        router.navigate(command = ReceiveMethodCommand.Back)
                }
            }.emptyFlatMap()
}

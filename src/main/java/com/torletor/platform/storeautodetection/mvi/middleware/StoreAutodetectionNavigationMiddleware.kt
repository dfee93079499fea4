/*
 * Turns navigation effects of store autodetection into router calls: only Navigate instances are
 * kept from the incoming effects, and each is handled inside onEach before emptyFlatMap shapes the
 * returned flow. Because onEach is lazy, the router is called only while the returned flow is
 * being collected.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class StoreAutodetectionNavigationMiddleware(
    private val router: Router
) : (
    Flow<StoreAutodetectionEffect>,
    Flow<StoreAutodetectionEffect>
) -> Flow<StoreAutodetectionEffect> {

    override fun invoke(
        effects: Flow<StoreAutodetectionEffect>,
        state: Flow<StoreAutodetectionEffect>
    ): Flow<StoreAutodetectionEffect> =
        effects
            .filterIsInstance<StoreAutodetectionEffect.Navigate>()
            .onEach { effect ->
                when (effect) {
                    StoreAutodetectionEffect.Navigate.OpenStoreMap -> {
                        // Opens the select-on-map screen with MAP as the shown source, passing
                        // stores arguments that ask for the store to be centered on the map.
                        router.navigate(ReceiveMethodCommand.OpenSelectOnMap(SelectOnMapShownSource.MAP, storesArguments = StoresMapArguments(true, isStoreCenteredOnMap = true)))
                    }
                }
            }
            .emptyFlatMap()
}

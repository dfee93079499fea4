/*
 * Turns navigation effects into router commands and sends no new effects of its own. A ToCatalog
 * effect leads to one of two screens, chosen by the current UTM delivery data, while ToCheckout
 * always switches to the cart tab. The navigation runs inside onEach, and the resulting flow then
 * passes through emptyFlatMap.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class NavigationMiddleware(
    private val router: Router,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
) : (Flow<AvailableDiscountsEffect>, Flow<*>) -> Flow<AvailableDiscountsEffect> {

    override fun invoke(
        actions: Flow<AvailableDiscountsEffect>,
        state: Flow<*>,
    ): Flow<AvailableDiscountsEffect> = actions
        .filterIsInstance<AvailableDiscountsEffect.NavigationEffect>()
        .onEach {
            // ToCatalog is matched by equality and ToCheckout by type check.
            when (it) {
                AvailableDiscountsEffect.NavigationEffect.ToCatalog -> {
                    // This reads the repository's current value once for each effect, and a null
                    // value means no delivery data is available.
                    val userUtmData: UserUtmData? = actionPreviewUTMRepository.deliveryModeResult.value

                    // The map is opened only when data exists and both its address and its stores
                    // are empty. For example, data with an empty address but one store, or null
                    // data, goes to the catalog tab instead.
                    if (userUtmData != null && userUtmData.userAddress.isEmpty() && userUtmData.userStores.isEmpty()) {
                        // This opens the store-selection map with the stores tab preselected,
                        // tagged with START_PAGE_CATALOG as its source.
                        router.navigate(
                            ReceiveMethodCommand.OpenSelectOnMap(
                                source = SelectOnMapShownSource.START_PAGE_CATALOG,
                                storesArguments = StoresMapArguments(
                                    isStoresTabSelected = true
                                )
                            )
                        )
                    } else {
                        // This is the fallback for null data or data that has an address or
                        // stores.
                        router.navigate(TabCommand.SwitchToCatalogTab(true, null))
                    }
                }

                is AvailableDiscountsEffect.NavigationEffect.ToCheckout ->
                    router.navigate(TabCommand.SwitchToCartTab(true))
            }
        }.emptyFlatMap()
}

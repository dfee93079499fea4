/*
 * Reacts to each CheckIsFeatureRequired effect by reading the current map state once and deciding
 * whether the stores tab should open. It then replies with four effects in a fixed order: the
 * feature-required flag, the stores setup, and requests for stores and cities. The class is a
 * function from effect and state flows to an effect flow, so it plugs in as middleware. Because it
 * uses flatMapLatest, a newer check request cancels an earlier one that has not finished.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class CheckShouldUseDefaultStoreMiddleware(
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val apToSelectOnMapShownSource: SelectOnMapShownSource,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effectSource: Flow<SelectOnMapEffect>,
        stateSource: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effectSource
            .filterIsInstance<UseDefaultStoreSelectionEffect.CheckIsFeatureRequired>()
            .flatMapLatest {
                // first() takes a single snapshot of the state, so state changes made during this
                // check are not seen.
                val state = stateSource.first()
                // For the ACTION source the default tab follows the current delivery type; for any
                // other source it follows the tab requested in the arguments.
                val defaultTab = if (apToSelectOnMapShownSource == SelectOnMapShownSource.ACTION) {
                    addressesService.currentDeliveryType().isPickupOrShop
                } else {
                    it.storesMapArguments.isStoresTabSelected
                }

                // Case order matters. If the brand hides the stores tab, the result is false. The
                // cart start page and the start-page experiment keep the requested tab and are
                // checked before the confirmed-address case. Otherwise, with no confirmed address
                // and no forced switch, stores opens unless this is the first delivery-on-map
                // launch.
                val isStoresTab = when {
                    brandConfigProvider.receiveMethod().showStoresTabInMap -> {
                        when {
                            apToSelectOnMapShownSource == SelectOnMapShownSource.START_PAGE_CART ||
                                    conditionForExpTabsFromStartPage() -> {
                                it.storesMapArguments.isStoresTabSelected
                            }
                            state.hasConfirmAddress || it.storesMapArguments.forceSwitchToTab -> {
                                defaultTab
                            }
                            else -> !togglesRepository.isDeliveryOnMapFirstLaunch()
                        }
                    }
                    else -> false
                }

                // True only when the experiment is on and both the cached receiving and pickup
                // address lists are empty.
                val isLaunchCartItemFeatureRequired =
                    togglesRepository.expCartItemToNewMap()
                            && addressesService.cachedReceivingAddresses.isEmpty()
                            && addressesService.cachedUserPickupAddresses.isEmpty()

                flowOf(
                    UseDefaultStoreSelectionEffect.IsFeatureRequired(isLaunchCartItemFeatureRequired),
                    SelectOnMapEffect.Stores.SetStoresEnabled(
                        isStoresEnabled = it.isStoresEnabled,
                        isStoresTabSelected = isStoresTab,
                        initialFilters = it.storesMapArguments.initialFilters
                    ),
                    SelectOnMapEffect.Stores.GetStores,
                    SelectOnMapEffect.Stores.GetCities
                )
            }
    }

    private fun conditionForExpTabsFromStartPage() =
        apToSelectOnMapShownSource == SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT &&
                togglesRepository.expStartPageTabShopOnTheMap()
}

/*
 * Turns each PickUpSelected effect into a short run of follow-up start-page effects, using one
 * snapshot of the start-page state and the cached pickup address. An order under edit blocks the
 * change. Otherwise a setup-state effect is shown, then a toggle picks the path. One path offers a
 * nearby-stores bottom sheet or opens the map. The other hands off to navigationToMainOrMap, which
 * can apply an already-known store directly.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.missions

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Analytic
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Analytic.ShopTypeShown
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.BottomSheet
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.CheckCartChange
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.ChooseNearestStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.DeliveryTypeEffect.PickUpSelected
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Navigation
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.SetDeliveryData
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.ShowDeliveryModeSetupState
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * As a function from an effect flow and a state flow to an effect flow, the class can be plugged
 * in wherever such middleware is composed.
 */
class PickUpTypeMiddleware(
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    override fun invoke(
        pickUpEffects: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return pickUpEffects
            .filterIsInstance<PickUpSelected>()
            .transformLatest {
                emitAll(flow<StartPageEffect> {
                    // first() takes one state snapshot, so state changes during this handling are
                    // not seen.
                    val currentState = states.first()
                    // isSelected is compared with true, so a null flag counts as not selected. A
                    // null userStores list gives a null selectedStore.
                    val selectedStore = currentState.addressState.userStores?.firstOrNull { it.isSelected == true }
                    val pickupStore = addressesService.cachedSelectedPickupAddress
                    if (currentState.orderState.isOrderEditing) {
                        emit(Navigation.ShowCanNotChange)
                    } else {
                        // The setup state is set to true before any branch runs. Only the
                        // bottom-sheet branches shown here set it back to false.
                        emit(ShowDeliveryModeSetupState(true))
                        // This branch ignores both pickupStore and selectedStore.
                        if (togglesRepository.expStartPageLogicsButtonPickup()) {
                            val navigation = if (togglesRepository.expChangeDirectoryGr31213122()) {
                                Navigation.ToCatalog
                            } else {
                                Navigation.ToMain()
                            }
                            val nearbyStores = currentState.nearbyStoresState.nearbyStores

                            // An empty nearby list, or one with no pickup-enabled store, falls
                            // through to the map.
                            if (nearbyStores.any { it.pickupEnabled }) {
                                // The effects keep this order: analytic first, then the setup
                                // state is cleared, then the sheet is shown carrying the effect to
                                // run after it.
                                emitAll(
                                    flowOf(
                                        ShopTypeShown,
                                        ShowDeliveryModeSetupState(false),
                                        BottomSheet.PickupNearbyStores.Show(navigation)
                                    )
                                )
                            } else {
                                // Opens the map on its stores tab, forced to that tab, with the
                                // pickup filter preset.
                                emit(
                                    Navigation.ToMap(
                                        isStoresTabSelected = true,
                                        forceSwitchToTab = true,
                                        initialFilters = listOf("filter_pickup")
                                    )
                                )
                            }
                        } else {
                            // Passes this flow's collector so the helper's effects go into the
                            // same output flow.
                            navigationToMainOrMap(this, currentState, pickupStore, selectedStore)
                        }
                    }
                })
            }
    }

    // Without a known pickup store, picks one from the nearby stores or opens the map.
    private suspend fun navigationToMainOrMap(
        collector: FlowCollector<StartPageEffect>,
        currentState: StartPageState,
        pickupStore: PickupStore?,
        selectedStore: PickupStore?
    ) {
        // This is the same toggle choice as in invoke, read again here.
        val navigation = if (togglesRepository.expChangeDirectoryGr31213122()) {
            Navigation.ToCatalog
        } else {
            Navigation.ToMain()
        }
        // A store from either source skips the nearby-store logic entirely.
        if (pickupStore == null && selectedStore == null) {
            val nearbyStores = currentState.nearbyStoresState.nearbyStores
            // With exactly one nearby store, that store is used whether or not pickup is enabled
            // on it. The cart-change check comes first. Its notChangeEffect builds
            // ChooseNearestStore, with showLoader following isOpenCatalog.
            if (nearbyStores.size == 1) {
                nearbyStores.first().let { singleNearStore ->
                    collector.emit(
                        CheckCartChange.NearbyStores(
                            notChangeEffect = { isOpenCatalog: Boolean ->
                                ChooseNearestStore(
                                    storeId = singleNearStore.id,
                                    afterNavigationEffect = navigation,
                                    deliveryType = DeliveryType.pickup,
                                    showLoader = isOpenCatalog,
                                    pickupEnabled = singleNearStore.pickupEnabled
                                )
                            },
                            cancelNavigationEffect = navigation,
                            marketType = singleNearStore.marketType,
                            storeAliasId = singleNearStore.aliasId,
                        )
                    )
                }
            } else if (nearbyStores.any { it.pickupEnabled }) {
                // This point is reached with zero stores or two or more stores, and only when at
                // least one allows pickup. Zero stores always falls to the map.
                collector.emitAll(
                    flowOf(
                        ShopTypeShown,
                        ShowDeliveryModeSetupState(false),
                        BottomSheet.PickupNearbyStores.Show(navigation)
                    )
                )
            } else {
                collector.emit(
                    Navigation.ToMap(
                        isStoresTabSelected = true,
                        forceSwitchToTab = true,
                        initialFilters = listOf("filter_pickup")
                    )
                )
            }
        } else {
            // The analytic is sent only when the current delivery type is not already pickup.
            if (currentState.deliveryType != DeliveryType.pickup) {
                collector.emit(Analytic.ChangeOnPickupSuccess)
            }
            // storeId prefers the cached pickup address over the selected user store. A cached
            // store A and a selected store B gives A.
            collector.emit(
                SetDeliveryData(
                    afterNavigationEffect = navigation,
                    deliveryType = DeliveryType.pickup,
                    storeId = pickupStore?.id ?: selectedStore?.id
                )
            )
        }
    }
}

/*
 * Turns each user choice of a receive method on the start page into a sequence of start page
 * effects: analytics, loading, navigation, cart-change checks and bottom sheet changes. A single
 * middleware listens to the action flow, reads one snapshot of the current state per selection and
 * decides per mission kind (delivery, pickup, catalog) what to emit. The destination after a store
 * choice and the map source both come from the bottom sheet type held in state. Any failure is
 * logged and turned into an error effect plus hiding the sheet.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.missions

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState
import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Shaped as a function from the action flow and the state flow to an effect flow, so the MVI store
 * can call it directly as a middleware.
 */
internal class HandlingUserSelectedTypeMiddleware(
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
) : (Flow<Any>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    /**
     * Only UserSelectedType effects with a non-empty item list get through; flatMapLatest cancels
     * the handling of an earlier selection when a newer one arrives.
     */
    override fun invoke(
        actionFlow: Flow<Any>,
        stateFlow: Flow<StartPageState>,
    ): Flow<StartPageEffect> = actionFlow
        .filterIsInstance<StartPageEffect.BottomSheet.ReceiveMethod.UserSelectedType>()
        .filterNot { it.items.isEmpty() }
        .flatMapLatest { effect ->
            flow {
                // Wraps the whole handling so any throwable ends as a logged error and a closed
                // sheet instead of breaking the effect flow.
                try {
                    // Takes one state snapshot; every branch below decides on this snapshot, not
                    // on later state updates.
                    val state = stateFlow.first()

                    // While an order is being edited, no mission is handled: the sheet is hidden,
                    // the user is told the method can't change, and the flow ends.
                    if (state.orderState.isOrderEditing) {
                        // First line switch off sheet ui state
                        emit(StartPageEffect.BottomSheet.State(isVisible = false))

                        emit(StartPageEffect.Navigation.ShowCanNotChange)
                        return@flow
                    }

                    // A CatalogMode sheet carries its own follow-up navigation; any other sheet
                    // type falls back to going to the catalog.
                    val navigationEffect =
                        (state.bottomSheetState.type as? BottomSheetState.BottomSheetType.CatalogMode)
                            ?.navigationEffect ?: StartPageEffect.Navigation.ToCatalog
                    // Example: with a non-CatalogMode sheet the effect is ToCatalog, so the map
                    // opens with START_PAGE_CATALOG; only a ToMain follow-up gives
                    // START_PAGE_HOME.
                    val source = if (navigationEffect is StartPageEffect.Navigation.ToMain) {
                        SelectOnMapShownSource.START_PAGE_HOME
                    } else {
                        SelectOnMapShownSource.START_PAGE_CATALOG
                    }

                    // The delivery, pickup and catalog blocks are independent checks, not an
                    // else-chain, so items of several kinds selected at once each emit their own
                    // effects.
                    effect.items.filterIsInstance<MissionItemViewState.Delivery>()
                        .firstOrNull { it.isSelected }
                        ?.let { mission ->
                            emit(
                                StartPageEffect.Analytic.TypeReceivingMethodCatalogPressed(
                                    storeModeType = "delivery",
                                )
                            )
                            // Loading is switched on here before branching; this flow never emits
                            // loading false itself.
                            emit(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(isLoading = true))
                            // Delivery opens the map only when there is no selected address and
                            // also no nearby stores; pickup and catalog below use OR. Example: an
                            // address set but zero stores still goes to the cart-change check
                            // here.
                            if (state.addressState.selectedAddress == null && state.nearbyStoresState.nearbyStores.isEmpty()) {
                                emit(
                                    StartPageEffect.Navigation.ToMap(
                                        source = source,
                                        isStoresTabSelected = false,
                                        forceSwitchToTab = true
                                    )
                                )

                            } else {
                                // The cart-change check runs first; notChangeEffect is a lambda,
                                // so the zone choice effect is only built if the cart does not
                                // need changing, while cancelling navigates to the main screen. A
                                // null store alias is passed as an empty string.
                                emit(
                                    StartPageEffect.CheckCartChange.Missions(
                                        notChangeEffect = {
                                            StartPageEffect.BottomSheet.ReceiveMethod.DeliveryZoneChoice(
                                                deliveryZoneType = mission.zoneType,
                                                bottomSheetType = state.bottomSheetState.type,
                                            )
                                        },
                                        cancelNavigationEffect = StartPageEffect.Navigation.ToMain(),
                                        storeAlias = mission.storeAlias.orEmpty(),
                                        zoneType = mission.type
                                    )
                                )
                            }
                        }

                    // Only a selected Pickup item whose id equals -2 is handled here; other pickup
                    // items are ignored.
                    effect.items.filterIsInstance<MissionItemViewState.Pickup>()
                        .firstOrNull { it.isSelected && it.id == -2 }
                        ?.let {
                            emit(
                                StartPageEffect.Analytic.TypeReceivingMethodCatalogPressed(
                                    storeModeType = "pickup",
                                )
                            )

                            val nearbyStore = state.nearbyStoresState.nearbyStores
                            // Without an address or without any nearby store, the map opens on the
                            // stores tab with the pickup filter preset.
                            if (state.addressState.selectedAddress == null || nearbyStore.isEmpty()) {
                                emit(
                                    StartPageEffect.Navigation.ToMap(
                                        source = source,
                                        isStoresTabSelected = true,
                                        forceSwitchToTab = true,
                                        initialFilters = listOf("filter_pickup")
                                    )
                                )
                            } else if (nearbyStore.size == 1) { // If only 1 store available - choose it instead of showing the list.
                                // With exactly one store the list is skipped; the lambda's
                                // argument is passed on as showLoader and the store is chosen with
                                // pickup delivery.
                                val store = state.nearbyStoresState.nearbyStores.first()
                                emit(
                                    StartPageEffect.CheckCartChange.NearbyStores(
                                        notChangeEffect = {
                                            StartPageEffect.ChooseNearestStore(
                                                storeId = store.id,
                                                afterNavigationEffect = navigationEffect,
                                                deliveryType = DeliveryType.pickup,
                                                showLoader = it,
                                                pickupEnabled = store.pickupEnabled,
                                            )
                                        },
                                        cancelNavigationEffect = navigationEffect,
                                        marketType = store.marketType,
                                        storeAliasId = store.aliasId,
                                    )
                                )
                            } else {
                                // Two or more stores: a shown-analytic is sent, then the pickup
                                // store list opens, carrying the same follow-up navigation.
                                emit(
                                    StartPageEffect.Analytic.ShopTypeShown
                                )
                                emit(
                                    StartPageEffect.BottomSheet.PickupNearbyStores.Show(navigationEffect)
                                )
                            }
                        }

                    // Only a selected Catalog item whose id equals -3 is handled; its analytic
                    // uses the "shop" store mode.
                    effect.items.filterIsInstance<MissionItemViewState.Catalog>()
                        .firstOrNull { it.isSelected && it.id == -3 }
                        ?.let {
                            emit(StartPageEffect.Analytic.TypeReceivingMethodCatalogPressed("shop"))

                            // Same rule as pickup: a missing address or an empty store list sends
                            // the user to the map on the stores tab, here with no preset filter.
                            if (state.addressState.selectedAddress == null || state.nearbyStoresState.nearbyStores.isEmpty()) {
                                // user has no address
                                emit(
                                    StartPageEffect.Navigation.ToMap(
                                        source = source,
                                        isStoresTabSelected = true,
                                        forceSwitchToTab = true,
                                    )
                                )
                            } else if (state.nearbyStoresState.nearbyStores.size == 1) {
                                // user has only one nearby store
                                val nearbyStore = state.nearbyStoresState.nearbyStores.first()
                                // The toggle is read when this branch runs, not inside the lambda,
                                // so the delivery type is fixed before the cart check happens.
                                val catalogDeliveryType = if (togglesRepository.expModeShopV2().isEnabled) {
                                    DeliveryType.shop
                                } else {
                                    DeliveryType.pickup
                                }
                                emit(
                                    StartPageEffect.CheckCartChange.NearbyStores(
                                        notChangeEffect = {
                                            StartPageEffect.ChooseNearestStore(
                                                storeId = state.nearbyStoresState.nearbyStores.first().id,
                                                afterNavigationEffect = navigationEffect,
                                                deliveryType = catalogDeliveryType,
                                                showLoader = it,
                                                pickupEnabled = nearbyStore.pickupEnabled,
                                            )
                                        },
                                        cancelNavigationEffect = navigationEffect,
                                        marketType = nearbyStore.marketType,
                                        storeAliasId = nearbyStore.aliasId,
                                    )
                                )
                            } else {
                                // user has multiple nearby stores
                                emit(StartPageEffect.Analytic.ShopTypeShown)
                                // Several stores open the catalog store list instead of the pickup
                                // one.
                                emit(StartPageEffect.BottomSheet.CatalogNearbyStores.Show(navigationEffect))
                            }
                        }

                } catch (t: Throwable) {
                    // Order matters: the error is logged, the sheet gets the error, and only then
                    // is the sheet hidden.
                    logger.logError(t, owningTeam = ErrorOwningTeam.GR)
                    emit(StartPageEffect.BottomSheet.ReceiveMethod.Error(t))
                    emit(StartPageEffect.BottomSheet.State(isVisible = false))
                }
            }
        }

}

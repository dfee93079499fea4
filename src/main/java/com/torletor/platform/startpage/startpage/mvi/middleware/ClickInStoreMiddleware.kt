/*
 * Reacts to clicks on the in-store button by turning each click into a short sequence of
 * start-page effects. Each click first emits an analytics effect. It then reads one snapshot of
 * the state and takes one of three branches. If a non-shop order is being edited, the switch is
 * refused. If saved stores exist, a cart-change check is requested for the preferred store.
 * Otherwise the map opens on its stores tab. Because transformLatest is used, a newer click
 * cancels the handling of an older one that is still running.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Takes effects in and gives effects out, so its output can be fed back into the same effect
 * stream.
 */
internal class ClickInStoreMiddleware : Middleware<StartPageEffect, StartPageEffect, StartPageState> {
    override fun invoke(
        eventFlow: Flow<StartPageEffect>,
        stateFlow: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return eventFlow
            .filterIsInstance<StartPageEffect.ClickInStoreButton>()
            .transformLatest {
                emitAll(
                    flow {
                        emit(StartPageEffect.Analytic.StoreModePressed)
                        // first() takes only the current state value and does not watch later
                        // changes, so each click's branch is fixed by the state at that moment.
                        val state = stateFlow.first()
                        val orderState = state.orderState
                        val userStores = state.addressState.userStores
                        val deliveryType = state.deliveryType
                        // While an existing order is being edited, switching to in-store mode is
                        // refused unless it is already a shop delivery. The user gets a snackbar
                        // carrying the order id, which is turned into a non-null value, plus a
                        // navigation effect.
                        if (orderState.isOrderEditing && !deliveryType.isShop()) {
                            val orderId = orderState.orderId.orEmpty()
                            emit(StartPageEffect.ShowSnackbar.AddressCanNotChange(orderId))
                            emit(StartPageEffect.Navigation.ShowCanNotChange)
                            // Ends this click's flow, so no store or map effect follows the
                            // refusal.
                            return@flow
                        }

                        // A null store list and an empty one both fall through to the map branch.
                        if (!userStores.isNullOrEmpty()) {
                            // Prefer the store the user has selected, otherwise take the first one
                            val nearestStore = userStores.firstOrNull {
                                // Comparing with true treats a null flag as not selected. For
                                // example, [A(null), B(true)] picks B, while [A(null), B(false)]
                                // falls back to A.
                                it.isSelected == true
                            } ?: userStores.first()

                            val fallbackNavigation =
                                StartPageEffect.Navigation.ToMain(initialFlags = listOf(HomePageAdditionalFlow.START_PAGE_IN_SHOP_SELECTED))

                            // The store switch is deferred. This effect carries a function that
                            // builds ChooseNearestStore once the cart check reports whether the
                            // cart changes, and that answer becomes showLoader. The cancel path
                            // navigates to main with the same in-shop flag.
                            emit(
                                StartPageEffect.CheckCartChange.NearbyStores(
                                    notChangeEffect = { isCartChange ->
                                        StartPageEffect.ChooseNearestStore(
                                            storeId = nearestStore.id,
                                            afterNavigationEffect = StartPageEffect.Navigation.ToMain(initialFlags = listOf(HomePageAdditionalFlow.START_PAGE_IN_SHOP_SELECTED)),
                                            deliveryType = DeliveryType.shop,
                                            showLoader = isCartChange,
                                            pickupEnabled = nearestStore.pickupEnable,
                                        )
                                    },
                                    cancelNavigationEffect = fallbackNavigation,
                                    marketType = MarketType.getType(nearestStore.marketType),
                                    storeAliasId = nearestStore.alias.toInt(),
                                )
                            )
                        } else {
                            // With no saved stores, the map opens with the stores tab selected and
                            // forced, tagged with the start-page shop source.
                            emit(
                                StartPageEffect.Navigation.ToMap(
                                    source = SelectOnMapShownSource.START_PAGE_SHOP,
                                    isStoresTabSelected = true,
                                    forceSwitchToTab = true
                                )
                            )
                        }
                    }
                )
            }
    }
}

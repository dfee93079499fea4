/*
 * Turns a start-page navigation attempt into effects on this FlowCollector, using receive-method
 * state the caller has already gathered. Main, profile, catalog and loyalty attempts go to
 * CheckAddressAndDeliveryAvailableNavigationMiddleware, with this collector passed in for it to
 * emit into. The cart attempt is decided here. isDeliveryAvailable is handed on as
 * isAddressConfirmed, and addressHasAnyZone is read only by the cart branch.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Navigation
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.TryToNavigate
import com.torletor.platform.startpage.startpage.mvi.StartPageState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes a navigation attempt to its target screen, depending on the chosen
 * receive method and whether an address or a store is selected.
 */
@Suppress("NestedBlockDepth", "LongMethod", "CyclomaticComplexMethod")
internal suspend fun FlowCollector<StartPageEffect>.handleTryToNavigate(
    navigate: TryToNavigate,
    middleware: CheckAddressAndDeliveryAvailableNavigationMiddleware,
    state: StartPageState,
    currentDeliveryAddress: UserAddress?,
    isDeliveryAvailable: Boolean,
    nearbyStores: List<NearbyStore>,
    deliveryType: DeliveryType,
    selectedStore: PickupStore?,
    missions: List<ReceiveMethodZone>,
    addressHasAnyZone: Boolean
) {
    when (navigate) {
        TryToNavigate.ToMain -> {
            // Main and catalog are the only branches that receive missions, passed as
            // viewModeStores.
            middleware.processMainNavigation(
                collector = this,
                state = state,
                address = currentDeliveryAddress,
                isAddressConfirmed = isDeliveryAvailable,
                nearbyStores = nearbyStores,
                type = deliveryType,
                store = selectedStore,
                viewModeStores = missions
            )
        }

        TryToNavigate.ToProfile -> {
            middleware.processProfileNavigation(
                collector = this,
                state = state,
                address = currentDeliveryAddress,
                isAddressConfirmed = isDeliveryAvailable,
                nearbyStores = nearbyStores,
                type = deliveryType,
                store = selectedStore
            )
        }

        TryToNavigate.ToCatalog -> {
            middleware.processCatalogNavigation(
                collector = this,
                state = state,
                address = currentDeliveryAddress,
                isAddressConfirmed = isDeliveryAvailable,
                nearbyStores = nearbyStores,
                type = deliveryType,
                store = selectedStore,
                viewModeStores = missions
            )
        }

        TryToNavigate.ToCart -> {
            // Delivery reaches the basket only with a known address that is either confirmed for
            // delivery or inside some zone. For example, delivery with an address,
            // isDeliveryAvailable false and addressHasAnyZone true still emits ToBasket, while a
            // null address falls through to the map.
            if (
                deliveryType.isDelivery()
                && currentDeliveryAddress != null
                && (isDeliveryAvailable || addressHasAnyZone)
            ) {
                // Writes START_PAGE as the cart source on the middleware's repository before the
                // effect is emitted; the pickup branch below does not write it.
                middleware.navigateSourceToCartRepository.source = CartFinishSource.START_PAGE
                emit(Navigation.ToBasket)
            } else if (deliveryType.isPickupOrShop() && selectedStore != null) {
                // Pickup or shop needs only a selected store, with no address or zone check.
                emit(Navigation.ToBasket)
            } else {
                // Any other case, such as a missing address, a missing store, or an address that
                // is neither confirmed nor in any zone, emits the map effect tagged
                // START_PAGE_CART.
                emit(Navigation.ToMap(SelectOnMapShownSource.START_PAGE_CART, false, false))
            }
        }

        is TryToNavigate.ToLoyalty -> {
            // ToLoyalty is the only case matched by type; its navigation value is forwarded, and
            // like profile it gets no missions list.
            middleware.processLoyaltyNavigation(
                collector = this,
                state = state,
                navigation = navigate.navigation,
                address = currentDeliveryAddress,
                isAddressConfirmed = isDeliveryAvailable,
                nearbyStores = nearbyStores,
                type = deliveryType,
                store = selectedStore
            )
        }
    }
}

/*
 * Builds a ChooseNearestStore effect for a nearby store that always uses pickup and then runs the
 * navigation given to the constructor. The Boolean argument, true for a delivery-type change
 * dialog, becomes showLoader, and the store's pickup flag passes through.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class NavigationNearestStoreEffect(
    private val store: NearbyStore,
    private val navigation: StartPageEffect.Navigation,
) : (Boolean) -> StartPageEffect {

    override fun invoke(isDeliveryTypeChangeDialog: Boolean): StartPageEffect {
        return StartPageEffect.ChooseNearestStore(
            storeId = store.id,
            afterNavigationEffect = navigation,
            deliveryType = DeliveryType.pickup,
            showLoader = isDeliveryTypeChangeDialog,
            pickupEnabled = store.pickupEnabled
        )
    }
}

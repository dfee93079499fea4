/*
 * Produces a pickup ChooseNearestStore effect for one nearby store that leads to the main screen.
 * The Boolean argument for the delivery-type change dialog controls the loader.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class ToMainNearestStoreEffect(
    private val store: NearbyStore,
) : (Boolean) -> StartPageEffect {

    override fun invoke(isDeliveryTypeChangeDialog: Boolean): StartPageEffect {
        // ToMain is constructed anew on each invoke, so every effect carries its own instance.
        return StartPageEffect.ChooseNearestStore(
            storeId = store.id,
            afterNavigationEffect = StartPageEffect.Navigation.ToMain(),
            deliveryType = DeliveryType.pickup,
            showLoader = isDeliveryTypeChangeDialog,
            pickupEnabled = store.pickupEnabled
        )
    }
}

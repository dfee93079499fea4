/*
 * Produces a ChooseNearestStore effect for one nearby store with pickup delivery, followed by
 * navigation to the profile. Invoking it with true, meaning a delivery-type change dialog, turns
 * on the loader, and the store's pickup flag is passed through unchanged.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class ProfileNearestStoreEffect(
    private val store: NearbyStore,
) : (Boolean) -> StartPageEffect {

    override fun invoke(isDeliveryTypeChangeDialog: Boolean): StartPageEffect {
        return StartPageEffect.ChooseNearestStore(
            storeId = store.id,
            afterNavigationEffect = StartPageEffect.Navigation.ToProfile,
            deliveryType = DeliveryType.pickup,
            showLoader = isDeliveryTypeChangeDialog,
            pickupEnabled = store.pickupEnabled
        )
    }
}

/*
 * Builds a ChooseNearestStore effect for one nearby store that opens the catalog afterwards. It is
 * called as a function whose Boolean, true when a delivery-type change dialog is involved, sets
 * showLoader.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class CatalogNearestStoreEffect(
    private val store: NearbyStore,
    private val type: DeliveryType,
) : (Boolean) -> StartPageEffect {

    override fun invoke(isDeliveryTypeChangeDialog: Boolean): StartPageEffect {
        // Unlike the pickup-only variants, the delivery type is whatever the constructor received.
        return StartPageEffect.ChooseNearestStore(
            storeId = store.id,
            afterNavigationEffect = StartPageEffect.Navigation.ToCatalog,
            deliveryType = type,
            showLoader = isDeliveryTypeChangeDialog,
            pickupEnabled = store.pickupEnabled
        )
    }
}

package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Pre-selects the tab when the screen is opened.
 *
 * Tab 1 is selected only when the cached delivery mode is pickup/shop and the selected
 * pickup store has the "SM" market type; otherwise tab 0 is selected. Without a cached
 * delivery mode, delivery is assumed.
 */
internal class PreSelectDeliveryTypeMiddleware(
    private val addressesService: AddressesService,
) : (Flow<ProductForStampsEffect>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect> {

    override fun invoke(
        actions: Flow<ProductForStampsEffect>,
        state: Flow<ProductForStampsState>,
    ): Flow<ProductForStampsEffect> {
        return actions.filterIsInstance<ProductForStampsEffect.Init>()
            .mapLatest {
                val deliveryType = addressesService.cachedDeliveryModeData?.type
                    ?: DeliveryType.delivery
                val position = if (deliveryType.isPickupOrShop()) {
                    val shopType = addressesService.cachedSelectedPickupAddress?.marketType
                    // A missing pickup address or null marketType compares false here and gives
                    // tab 0. Case is ignored, so "sm" also matches.
                    if ("SM".equals(shopType, ignoreCase = true)) 1 else 0
                } else {
                    0
                }
                // isManualSelect = false keeps this automatic choice out of tab analytics.
                ProductForStampsEffect.TabSelected(position, isManualSelect = false)
            }
    }
}

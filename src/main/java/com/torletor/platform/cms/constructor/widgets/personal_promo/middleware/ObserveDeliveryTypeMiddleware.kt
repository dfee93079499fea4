/*
 * Maps each cached delivery-mode value from the addresses service to a DeliveryTypeChanged effect,
 * ignoring the incoming effects and state flows.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ObserveDeliveryTypeMiddleware(
    private val addressesService: AddressesService
) : (Flow<Any>, Flow<Any>) -> Flow<CmsPersonalPromoWidgetEffect.DeliveryTypeChanged> {

    override fun invoke(
        effects: Flow<Any>,
        state: Flow<Any>
    ): Flow<CmsPersonalPromoWidgetEffect.DeliveryTypeChanged> {
        // A null data value or a null type falls back to DeliveryType.delivery, so an effect is
        // still emitted for every upstream value.
        return addressesService.cachedDeliveryModeDataFlow.map { data ->
            CmsPersonalPromoWidgetEffect.DeliveryTypeChanged(
                deliveryType = data?.type ?: DeliveryType.delivery
            )
        }
    }
}

/*
 * Turns each request to check a personal promo into at most one effect that shows an unavailable
 * bottom sheet. It reads the current state, picks the delivery mode and asks
 * getUnavailableBottomSheetType whether the promo's offer type clashes with it. A clash yields a
 * Show effect, optionally after a short pause, and a match yields nothing.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.UnavailablePromoType
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.UnavailableBottomSheetEffect
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class CheckNeedOfShowingUnavailableMiddleware(
    private val addressesService: AddressesService
) : (Flow<PersonalPromoDetailsEffect>, Flow<PersonalPromoDetailsState>) -> Flow<PersonalPromoDetailsEffect> {
    override fun invoke(
        events: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect> {
        // transformLatest cancels the work for an older event when a new one arrives, so a delayed
        // Show still pending from an earlier check is dropped.
        return events.filterIsInstance<UnavailableBottomSheetEffect.CheckNeedOfShowing>()
            .transformLatest { event ->
                val state = states.first()
                val promo = state.wrapper.promo
                // The cached delivery mode takes precedence over the one stored in the state
                val deliveryType =
                    addressesService.cachedDeliveryModeData?.type ?: state.deliveryType

                val offerType = promo.offerType
                emitAll(
                    flow {
                        // A null type ends this inner flow without emitting, so no sheet is shown.
                        val sheetType = getUnavailableBottomSheetType(deliveryType, offerType)
                            ?: return@flow
                        if (event.withDelay) {
                            delay(100L)
                        }
                        emit(UnavailableBottomSheetEffect.Show(sheetType))
                    }
                )
            }
    }
}

fun getUnavailableBottomSheetType(
    deliveryType: DeliveryType,
    offerType: PersonalPromotion.OfferType
): UnavailablePromoType? {
    return when {
        // For example, delivery mode with a non-DELIVERY offer gives UNAVAILABLE_FOR_DELIVERY,
        // while delivery mode with a DELIVERY offer falls through both branches to null.
        deliveryType.isDelivery() && (offerType != PersonalPromotion.OfferType.DELIVERY) ->
            UnavailablePromoType.UNAVAILABLE_FOR_DELIVERY
        deliveryType.isPickupOrShop() && (offerType == PersonalPromotion.OfferType.DELIVERY) ->
            UnavailablePromoType.UNAVAILABLE_FOR_PICKUP_OR_SHOP
        else -> null
    }
}

/*
 * Adapts the shared delivery-change-with-lifecycle middleware to the personal promo details
 * screen. The first lambda narrows the effect stream to lifecycle-change effects, the second reads
 * each one's lifecycle, and the third always returns true. When the middleware reports a delivery
 * type, the override emits it as a fetched effect and may then request the first SKU page.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    val arguments: PersonalPromoDetailsArguments
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
    PersonalPromoDetailsEffect,
    PersonalPromoDetailsState,
    PersonalPromoDetailsEffect.OnLifecycleChanged
    >(
    { effects ->
        effects.filterIsInstance<PersonalPromoDetailsEffect.OnLifecycleChanged>()
    },
    { effect ->
        effect.lifecycle
    },
    { true }
) {

    override suspend fun FlowCollector<PersonalPromoDetailsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        changed: Boolean,
        state: PersonalPromoDetailsState
    ) {
        // Emitted on every call, whatever the changed flag or state, and always before any SKU
        // request.
        emit(PersonalPromoDetailsEffect.DeliveryTypeFetched(deliveryType))
        // SKUs are only requested for promotions that have them
        if (arguments.personalPromotion.isSkusAvailable) {
            emit(SkusEffect.FirstPage.Request)
        }
    }
}

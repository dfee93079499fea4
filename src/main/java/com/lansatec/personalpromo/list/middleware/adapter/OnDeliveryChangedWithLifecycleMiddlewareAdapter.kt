/*
 * Connects the shared delivery-change-with-lifecycle middleware to the personal promo list. It
 * picks LifecycleChanged effects out of the effect stream and reads their lifecycle. When a
 * delivery type change is reported, it emits an effect that preselects the matching receive
 * method.
 */
package com.lansatec.personalpromo.list.middleware.adapter

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default, only LifecycleChanged effects are taken from the incoming flow.
 * allowUpdateInitValues has no default and is passed unchanged to the base adapter.
 */
internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    getLifecycleChanges: (Flow<PersonalPromoListEffect>) -> Flow<PersonalPromoListEffect.LifecycleChanged> =
        { it.filterIsInstance<PersonalPromoListEffect.LifecycleChanged>() },
    getLifecycle: (PersonalPromoListEffect.LifecycleChanged) -> LifecycleState = { it.lifecycle },
    allowUpdateInitValues: (PersonalPromoListState) -> Boolean
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        PersonalPromoListEffect,
        PersonalPromoListState,
        PersonalPromoListEffect.LifecycleChanged
        >(
    getLifecycleChanges,
    getLifecycle,
    allowUpdateInitValues
) {
    // isClear and state are ignored here; deliveryType alone decides the emitted effect.
    override suspend fun FlowCollector<PersonalPromoListEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isClear: Boolean,
        state: PersonalPromoListState
    ) {
        emit(
            PersonalPromoListEffect.OnReceiveMethodChangedSetPreselectedType(
                if (deliveryType == DeliveryType.delivery) {
                    PersonalPromoReceiveMethodType.Delivery
                } else {
                    // Every DeliveryType other than delivery maps to PickupOrShop.
                    PersonalPromoReceiveMethodType.PickupOrShop
                }
            )
        )
    }
}

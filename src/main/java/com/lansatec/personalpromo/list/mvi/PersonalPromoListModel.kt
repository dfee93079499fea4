/*
 * Builds the personal promo list store from screen arguments and the current delivery type, then
 * acts as the interactor by forwarding every incoming effect to that store and exposing its state
 * flow. The effect flow factories take the effect and state flows and return further effects; they
 * go to the store unchanged, alongside the reducer, logger and dispatchers.
 */
package com.lansatec.personalpromo.list.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.list.reducer.PersonalPromoListReducer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.personalpromo.PersonalPromoBucket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The coroutine scope is delegated to a ModelCoroutineScopeMain built from the dispatchers, and
 * that same scope is passed to the store.
 */
class PersonalPromoListModel(
    arguments: PersonalPromoListArguments,
    effectFlows: Set<(Flow<PersonalPromoListEffect>, Flow<PersonalPromoListState>) -> Flow<PersonalPromoListEffect>>,
    logger: LentaLogger,
    dispatchers: AppDispatchers,
    deliveryType: DeliveryType
) : PersonalPromoListInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    val store: Store<PersonalPromoListEffect, PersonalPromoListState> =
        Store(
            this,
            StoreData(
                effectFlows,
                PersonalPromoListState(
                    arguments.promoType,
                    arguments.title,
                    arguments.source,
                    true,
                    emptyList(),
                    PersonalPromoListState.FilterChips(null),
                    null,
                    // A receive method is preselected only for the combined bucket
                    if (arguments.bucket ==
                        PersonalPromoBucket.ALL
                    ) {
                        // Example: deliveryType delivery gives Delivery, and any other
                        // DeliveryType value gives PickupOrShop.
                        when (deliveryType) {
                            DeliveryType.delivery -> PersonalPromoReceiveMethodType.Delivery
                            else -> PersonalPromoReceiveMethodType.PickupOrShop
                        }
                    } else {
                        null
                    },
                    arguments.bucket
                ),
                emptyList(),
                logger,
                PersonalPromoListReducer(),
                dispatchers
            )
        )
    /**
     * Exposes the store's state flow directly, so state observers and effect() both go through the
     * same store instance.
     */
    override val stateFlow: StateFlow<PersonalPromoListState> = store.stateFlow

    override fun effect(effect: PersonalPromoListEffect) {
        store.effect(effect)
    }
}

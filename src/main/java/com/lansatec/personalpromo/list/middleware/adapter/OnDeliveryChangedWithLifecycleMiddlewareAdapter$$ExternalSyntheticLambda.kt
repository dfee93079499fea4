package com.lansatec.personalpromo.list.middleware.adapter

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class `OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0` :
    (Flow<PersonalPromoListEffect>) -> Flow<PersonalPromoListEffect.LifecycleChanged> {
    override fun invoke(effects: Flow<PersonalPromoListEffect>): Flow<PersonalPromoListEffect.LifecycleChanged> =
        effects.filterIsInstance<PersonalPromoListEffect.LifecycleChanged>()
}

class `OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1` :
    (PersonalPromoListEffect.LifecycleChanged) -> LifecycleState {
    override fun invoke(effect: PersonalPromoListEffect.LifecycleChanged): LifecycleState = effect.lifecycle
}

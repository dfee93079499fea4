package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class `OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0` :
    (Flow<ProductForStampsEffect>) -> Flow<ProductForStampsEffect.OnLifecycleChanged> {
    override fun invoke(effects: Flow<ProductForStampsEffect>): Flow<ProductForStampsEffect.OnLifecycleChanged> =
        effects.filterIsInstance<ProductForStampsEffect.OnLifecycleChanged>()
}

class `OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1` :
    (ProductForStampsEffect.OnLifecycleChanged) -> LifecycleState {
    override fun invoke(effect: ProductForStampsEffect.OnLifecycleChanged): LifecycleState = effect.lifecycle
}

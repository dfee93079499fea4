/*
 * Lifecycle callback that wraps each reported LifecycleState in a LifecycleChanged effect and
 * sends it to the model's interactor. It sends one effect per call.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.view.state.LifecycleState

class DeliveryIntervalScreenContentExternalSyntheticLambda5(
    val model: DeliveryIntervalViewModel
) : Function1<LifecycleState, Unit> {
    override fun invoke(state: LifecycleState) {
        model.interactor.effect(DeliveryIntervalEffect.LifecycleChanged(state))
    }
}

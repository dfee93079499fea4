/*
 * Callback that sends the LoadIntervals effect to the model's interactor each time it is invoked.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect

class DeliveryIntervalScreenContentExternalSyntheticLambda15(
    val model: DeliveryIntervalViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.interactor.effect(DeliveryIntervalEffect.LoadIntervals)
    }
}

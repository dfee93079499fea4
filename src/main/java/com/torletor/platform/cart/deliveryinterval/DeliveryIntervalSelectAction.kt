/*
 * Selection callback that wraps the interval string in an IntervalSelect effect and sends it
 * through the view model's interactor.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect

internal class DeliveryIntervalSelectAction(
    private val viewModel: DeliveryIntervalViewModel
) : Function1<String, Unit> {
    override fun invoke(deliveryInterval: String) {
        viewModel.interactor.effect(
            DeliveryIntervalEffect.IntervalSelect(deliveryInterval)
        )
    }
}

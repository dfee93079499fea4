/*
 * Callback that wraps each SupportCommand it receives in a Navigation.Support effect and passes
 * that effect to the captured onEffect handler.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.support.navigation.SupportCommand

class SupportCommandLambda internal constructor(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function1<SupportCommand, Unit> {
    override fun invoke(comm: SupportCommand) {
        this.onEffect(OrderStatusEffect.Navigation.Support(comm))
    }
}

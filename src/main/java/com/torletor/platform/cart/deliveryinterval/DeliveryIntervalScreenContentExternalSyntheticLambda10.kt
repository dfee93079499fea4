/*
 * A zero-argument callback whose invocation does nothing at all.
 */
package com.torletor.platform.cart.deliveryinterval

class DeliveryIntervalScreenContentExternalSyntheticLambda10 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}

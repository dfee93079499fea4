/*
 * A no-argument function object that returns Cart.DeliveryType.adapterDelegateLambda() unchanged
 * on each call.
 */
package org.openapitools.client.models

class CartDeliveryTypeExternalSyntheticLambda0 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.DeliveryType.adapterDelegateLambda()
    }
}

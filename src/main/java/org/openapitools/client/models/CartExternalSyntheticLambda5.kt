/*
 * A no-argument function object that returns Cart.deliveryTypeDelegateLambda() unchanged on each
 * call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda5 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.deliveryTypeDelegateLambda()
    }
}

/*
 * A no-argument function object that returns Cart.vouchersDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda3 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.vouchersDelegateLambda()
    }
}

/*
 * A no-argument function object that returns Cart.sterilizedDelegateLambda() unchanged on each
 * call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda4 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.sterilizedDelegateLambda()
    }
}

/*
 * A no-argument function object that returns Cart.itemDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda1 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.itemDelegateLambda()
    }
}

/*
 * A no-argument function object that returns Cart.linksDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda2 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.linksDelegateLambda()
    }
}

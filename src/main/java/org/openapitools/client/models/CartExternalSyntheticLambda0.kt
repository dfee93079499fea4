/*
 * A no-argument function object that returns Cart.childrenDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda0 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.childrenDelegateLambda()
    }
}

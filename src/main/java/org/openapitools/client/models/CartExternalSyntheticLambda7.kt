/*
 * A no-argument function object that returns Cart.errorsDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda7 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.errorsDelegateLambda()
    }
}

/*
 * A no-argument function object that returns Cart.warningsDelegateLambda() unchanged on each call.
 */
package org.openapitools.client.models

class CartExternalSyntheticLambda6 : Function0<Any> {
    override fun invoke(): Any {
        return Cart.warningsDelegateLambda()
    }
}

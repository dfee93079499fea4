/*
 * Callback whose invoke does nothing, for places that need a callback.
 */
package com.torletor.platform.orderdetails

class EmptyLambda : Function0<Unit> {

    override fun invoke() {
    }
}

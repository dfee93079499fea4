/*
 * Wraps a callback and calls it unchanged each time it is invoked.
 */
package com.torletor.platform.orderdetails

class ForwardingLambda(
    val onOrderCardClick: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        onOrderCardClick.invoke()
    }
}

/*
 * Wraps onBack in a no-argument function object that forwards each call.
 */
package com.torletor.platform.orderdetails

class OrderDetailsScreenLambda23(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack.invoke()
    }
}

/*
 * Supplies the payment methods from the payment module's current state on each call.
 */
package com.torletor.kmp.root.app

class AppContainerLambda1(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.paymentModule.current().methods
}

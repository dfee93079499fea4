/*
 * Reads the payment repository from the payment module's current state on every call.
 */
package com.torletor.kmp.root.app

class AppContainerLambda12(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.paymentModule.current().repositories.payment
}

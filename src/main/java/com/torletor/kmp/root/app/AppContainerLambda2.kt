/*
 * Hands out the container's paymentSelectorFactory each time it is invoked.
 */
package com.torletor.kmp.root.app

class AppContainerLambda2(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.paymentSelectorFactory
}

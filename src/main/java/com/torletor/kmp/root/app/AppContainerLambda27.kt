/*
 * Returns ready() of the container's pay module each time it is invoked.
 */
package com.torletor.kmp.root.app

class AppContainerLambda27(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.lentaPayModule.ready()
}

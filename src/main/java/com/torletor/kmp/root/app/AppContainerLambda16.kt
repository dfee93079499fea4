/*
 * Returns the network module's v1 from the container each time it is invoked.
 */
package com.torletor.kmp.root.app

class AppContainerLambda16(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.networkModule.v1
}

/*
 * Returns the address module component's service from the container on each invocation.
 */
package com.torletor.kmp.root.app

class AppContainerLambda19(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.addressModule.component.service
}

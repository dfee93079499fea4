/*
 * Returns the coordinator of the container's loyalty program status service when invoked.
 */
package com.torletor.kmp.root.app

class AppContainerLambda22(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.loyaltyProgramStatusService.coordinator
}

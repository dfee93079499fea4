package com.torletor.kmp.root.app

class AppContainerLambda22(
    val container: AppContainer,
) : Function0<Any?> {
    /**
     * Reads loyaltyProgramStatusService and asks it for the coordinator on each call.
     */
    override fun invoke(): Any? = container.loyaltyProgramStatusService.coordinator
}

/*
 * Resolves the current value of PushClientModule.pushDelivery and returns its result.
 */
package ru.rustore.sdk.pushclient.config

object ResolveComponentCoroutine {

    suspend operator fun invoke(): Any? {
        return PushClientModule.pushDelivery.value.resolve()
    }
}

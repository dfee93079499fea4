@file:JvmName("NetworkCallHooksChainKt")

package com.torletor.kmp.network

/**
 * Appends [other] after the hooks already registered for the call.
 */
@Suppress("unused")
public infix fun NetworkCallHooks.chainHooks(other: NetworkCallHooks?): NetworkCallHooks {
    // Order is kept: this call's adapters and observers come first, then those of [other]. A null
    // [other] adds nothing.
    return NetworkCallHooks(
        adapters = adapters + (other?.adapters ?: emptyList()),
        observers = observers + (other?.observers ?: emptyList()),
    )
}

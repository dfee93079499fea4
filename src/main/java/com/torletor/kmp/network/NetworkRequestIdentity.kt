/*
 * A coroutine context element that carries a check and an optional dispatch observer. Because it
 * is stored under Key, a context holds at most one identity.
 */
package com.torletor.kmp.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element identifying the current network request.
 */
public class NetworkRequestIdentity(
    private val check: () -> Unit,
    public val dispatchObserver: ((NetworkDispatchScope) -> Unit)?,
) : AbstractCoroutineContextElement(Key) {
    /** Runs the identity's check. */
    public fun ensureCurrent() {
        check()
    }

    /**
     * The no-argument identity has no observer, and its check always throws
     * NonEffectfulNetworkIdentityFailure, so ensureCurrent fails on it.
     */
    public constructor() : this(
        check = { throw NonEffectfulNetworkIdentityFailure },
        dispatchObserver = null,
    )

    public companion object Key : CoroutineContext.Key<NetworkRequestIdentity>
}

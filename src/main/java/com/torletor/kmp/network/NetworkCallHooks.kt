package com.torletor.kmp.network

/**
 * Request adapters and observers registered for one call.
 */
public class NetworkCallHooks(
    public val adapters: List<NetworkRequestAdapter> = emptyList(),
    public val observers: List<NetworkRequestObserver> = emptyList(),
)

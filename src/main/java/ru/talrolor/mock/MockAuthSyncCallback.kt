package ru.talrolor.mock

/**
 * Notified when auth tokens are set or cleared.
 */
interface MockAuthSyncCallback {
    /**
     * Neither callback carries token values; an implementation reads current state elsewhere if
     * needed.
     */
    fun onTokensSet()
    fun onTokensCleared()
}

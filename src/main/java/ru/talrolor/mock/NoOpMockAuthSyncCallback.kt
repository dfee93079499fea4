/*
 * Both token notifications return immediately, changing no state.
 */
package ru.talrolor.mock

/** No-op реализация [MockAuthSyncCallback] */
class NoOpMockAuthSyncCallback : MockAuthSyncCallback {
    override fun onTokensSet() {}
    override fun onTokensCleared() {}
}

/*
 * Fulfils the token contract by sending fetch and invalidation requests through the remote client
 * and keeping the token in local storage, with every call switched to the IO dispatcher. Fetching
 * wraps the remote request in a retry component. Renewal invalidates the currently stored token
 * remotely, then clears storage.
 */
package ru.rustore.sdk.pushclient.token

import com.vk.push.common.Logger
import com.vk.push.common.clientid.ClientId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.rustore.sdk.pushclient.storage.TokenStorage
import ru.rustore.sdk.pushclient.model.NewTokenResult

internal class TokenProviderImpl(
    private val remote: TokenClient,
    private val storage: TokenStorage,
    private val logger: Logger
) : TokenProvider {

    private val dispatcher = Dispatchers.IO

    override suspend fun fetchToken(
        projectId: String,
        clientId: ClientId
    ): Result<NewTokenResult> = withContext(dispatcher) {
        // The remote fetch runs inside PushTokenRetryComponent, and that component's result
        // becomes this call's result.
        PushTokenRetryComponent(logger).invoke {
            remote.fetchToken(projectId, clientId)
        }
    }

    override suspend fun renewToken(projectId: String): Result<Unit> =
        withContext(dispatcher) {
            // Storage is cleared only after a successful invalidation, so a failed request leaves
            // the old token readable.
            remote.invalidateToken(storage.read().token)
                .onSuccess { storage.clear() }
        }

    override suspend fun saveToken(token: String): String? =
        withContext(dispatcher) {
            storage.save(token)
        }

    override suspend fun readToken(): NewTokenResult =
        withContext(dispatcher) {
            storage.read()
        }

    override suspend fun clearToken() {
        withContext(dispatcher) {
            storage.clear()
        }
    }
}

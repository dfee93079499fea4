/*
 * Exposes the developer-settings controls for mocked network responses and QA token overrides.
 * Each call moves to the IO dispatcher and hands off to the mock config repository, response
 * cache, token override store or content loader. getEndpointGroups joins every known endpoint with
 * its mock entry and cached response into groups sorted by API group name. Token changes go
 * through switchTokens, which runs the change inside the passport session's switch callback on the
 * application scope and then reports failure to the caller.
 */
package ru.talrolor.mock

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.auth.tokens.SessionSwitchResult
import com.torletor.platform.developersettings.datasource.MockDataSource
import com.torletor.platform.developersettings.datasource.data.CachedResponseData
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.developersettings.datasource.data.MockEndpointItem
import com.torletor.platform.developersettings.datasource.data.MockEntryData
import com.torletor.platform.mockinterceptor.EndpointKey
import com.torletor.platform.mockinterceptor.MockConfigRepository
import com.torletor.platform.mockinterceptor.MockContentLoader
import com.torletor.platform.mockinterceptor.MockEntry
import com.torletor.platform.mockinterceptor.ResponseCache
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MockDataSourceImpl(
    private val applicationScope: CoroutineScope,
    private val passportSession: PassportSession,
    private val mockConfigRepository: MockConfigRepository,
    private val tokenOverrideDataSource: TokenOverrideDataSource,
    private val responseCache: ResponseCache,
    private val mockContentLoader: MockContentLoader,
    private val mockAuthSyncCallback: MockAuthSyncCallback,
    private val resetUnreadForContextChange: suspend () -> Unit
) : MockDataSource {
    /**
     * All repository, cache and loader calls run on this dispatcher, so callers may use any
     * context.
     */
    private val ioDispatcher: CoroutineContext = Dispatchers.IO

    override suspend fun isGlobalMockEnabled(): Boolean = withContext(ioDispatcher) {
        mockConfigRepository.isGlobalMockEnabled()
    }

    override suspend fun setGlobalMockEnabled(enabled: Boolean) {
        withContext(ioDispatcher) {
            mockConfigRepository.setGlobalMockEnabled(enabled)
        }
    }

    override suspend fun getEndpointGroups(): List<MockEndpointGroup> = withContext(ioDispatcher) {
        val endpoints = mockConfigRepository.getAllEndpoints()
        val mocks = mockConfigRepository.getAllMocks()
        val allResponses = responseCache.getAll()

        // Each endpoint of a group becomes one item, so group size equals the number of endpoints,
        // whether or not they have mocks.
        endpoints.groupBy { it.apiGroup }
            .map { (group, groupEndpoints) ->
                val items = groupEndpoints.map { endpoint ->
                    // A mock without an HTTP method matches any method of the endpoint
                    val mock = mocks.firstOrNull {
                        it.endpointPath == endpoint.path && (
                            it.httpMethod == null ||
                                it.httpMethod.equals(endpoint.httpMethod, ignoreCase = true)
                            )
                    }
                    // Unlike the mock match, the cached response is found by exact path and
                    // method, so a method-less mock can still show a cached response per method.
                    val cached = allResponses[EndpointKey(endpoint.path, endpoint.httpMethod)]

                    MockEndpointItem(
                        apiGroup = endpoint.apiGroup,
                        path = endpoint.path,
                        httpMethod = endpoint.httpMethod,
                        functionName = endpoint.functionName,
                        mock = mock?.let {
                            // Fields are copied by position, so the order must match the
                            // MockEntryData constructor.
                            MockEntryData(it.endpointPath, it.httpMethod, it.mockUrl, it.httpCode, it.delayMs, it.isEnabled)
                        },
                        cachedResponse = cached?.let {
                            CachedResponseData(it.body, it.httpCode, it.timestampMs)
                        }
                    )
                }
                MockEndpointGroup(
                    apiGroup = group,
                    endpoints = items,
                    mockedCount = items.count { it.mock?.isEnabled == true }
                )
            }
            .sortedBy { it.apiGroup }
    }

    override suspend fun setMockForEndpoint(entry: MockEntryData) {
        withContext(ioDispatcher) {
            // Copies by position back into the repository type, the reverse of the mapping in
            // getEndpointGroups.
            mockConfigRepository.setMockForEndpoint(
                MockEntry(entry.endpointPath, entry.httpMethod, entry.mockUrl, entry.httpCode, entry.delayMs, entry.isEnabled)
            )
        }
    }

    override suspend fun removeMock(endpointPath: String, httpMethod: String) {
        withContext(ioDispatcher) {
            mockConfigRepository.removeMock(endpointPath, httpMethod)
        }
    }

    override suspend fun setMockEnabledForEndpoint(endpointPath: String, httpMethod: String, enabled: Boolean) {
        withContext(ioDispatcher) {
            mockConfigRepository.setMockEnabledForEndpoint(endpointPath, httpMethod, enabled)
        }
    }

    override suspend fun removeAllMocks() {
        withContext(ioDispatcher) {
            mockConfigRepository.removeAllMocks()
        }
    }

    override suspend fun clearCachedResponses() {
        withContext(ioDispatcher) {
            responseCache.clear()
        }
    }

    override suspend fun getOverrideSessionToken(): String? = withContext(ioDispatcher) {
        tokenOverrideDataSource.getOverrideSessionToken()
    }

    override suspend fun getOverridePassportToken(): String? = withContext(ioDispatcher) {
        tokenOverrideDataSource.getOverridePassportToken()
    }

    override suspend fun setOverrideTokens(sessionToken: String?, passportToken: String?) {
        // Unread state is reset before the token changes, so it is cleared for the old context
        // first.
        switchTokens {
            resetUnreadForContextChange()
            tokenOverrideDataSource.setOverrideTokens(sessionToken, passportToken)
            mockAuthSyncCallback.onTokensSet()
            // Setting tokens also turns global mocking on; clearing them leaves the global flag as
            // it is.
            mockConfigRepository.setGlobalMockEnabled(true)
        }
    }

    override suspend fun clearOverrideTokens() {
        switchTokens {
            resetUnreadForContextChange()
            tokenOverrideDataSource.clearOverrideTokens()
            mockAuthSyncCallback.onTokensCleared()
        }
    }

    override suspend fun prefetchMockContent(mockUrl: String) {
        withContext(ioDispatcher) {
            mockContentLoader.prefetch(mockUrl)
        }
    }

    private suspend fun switchTokens(action: suspend () -> Unit) {
        // Carries the action's outcome out of the launched coroutine, which has its own error
        // handling.
        val completion = CompletableDeferred<Unit>()
        // The action runs in applicationScope, not the caller's scope, so cancelling the caller
        // does not stop a switch that has started.
        val result = passportSession.sessionCloser.onSessionSwitch { callback ->
            applicationScope.launch(ioDispatcher) {
                try {
                    action()
                    completion.complete(Unit)
                    callback.onResult(true)
                } catch (error: Exception) {
                    completion.completeExceptionally(error)
                    callback.fail()
                } catch (error: Throwable) {
                    completion.completeExceptionally(error)
                    callback.fail()
                    throw error
                }
            }
        }
        // Surfaces the failure of an action that has already finished
        if (completion.isCompleted) {
            // await rethrows the stored error only when completeExceptionally ran; a successful
            // action returns Unit here.
            completion.await()
        }
        // Any result other than SWITCHED raises an IllegalStateException, even when the action
        // itself succeeded.
        if (result != SessionSwitchResult.SWITCHED) {
            error("QA token switch was not completed")
        }
    }
}

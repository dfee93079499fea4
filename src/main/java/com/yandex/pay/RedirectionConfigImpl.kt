/*
 * Loads the redirection config once, in an app-scope coroutine started at construction, and keeps
 * the result or null. The loop calls the use case up to MAX_REQUESTS times, and all attempts share
 * one LOADING_TIMEOUT budget. When loading ends, isLoadingFinished flips to true. Callers suspend
 * in waitForLoadingFinished and then read redirectionConfig.
 */
package com.yandex.pay

import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class RedirectionConfigImpl(
    private val coroutineScopes: CoroutineScopes,
    private val getRedirectionConfigUseCase: GetRedirectionConfigUseCase,
) : RedirectionConfig {

    /**
     * Volatile so that a value written by the launched coroutine is visible to other threads; null
     * means not loaded yet, every attempt returned null, or the time ran out.
     */
    @Volatile
    override var redirectionConfig: RedirectionConfigData? = null
        private set

    /**
     * Set once, after loading ends either way; a StateFlow keeps its latest value, so late waiters
     * see true at once.
     */
    private val isLoadingFinished = MutableStateFlow(false)

    init {
        coroutineScopes.appScope.launch {
            // The 1500 ms limit covers the whole retry loop, not each call; on timeout the result
            // is null.
            redirectionConfig = withTimeoutOrNull(timeMillis = LOADING_TIMEOUT) {
                var attempt = 0
                // For example, results null, null, config return the config on the third call;
                // three nulls fall through to null.
                while(attempt < MAX_REQUESTS) {
                    val result = getRedirectionConfigUseCase.execute(Unit)
                    if (result != null) {
                        return@withTimeoutOrNull result
                    }
                    attempt += 1
                }
                null
            }
            // Reached after success, exhaustion or timeout, releasing anyone suspended in
            // waitForLoadingFinished.
            isLoadingFinished.value = true
        }
    }

    override suspend fun waitForLoadingFinished() {
        // Waits at most 1500 ms and returns silently on timeout, so redirectionConfig may still be
        // null afterwards.
        withTimeoutOrNull(timeMillis = LOADING_TIMEOUT) {
            isLoadingFinished.filter { it }.first()
        }
    }

    private companion object {
        const val MAX_REQUESTS = 3
        const val LOADING_TIMEOUT = 1500L
    }
}

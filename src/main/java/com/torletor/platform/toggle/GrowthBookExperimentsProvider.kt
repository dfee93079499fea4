/*
 * Wraps a GrowthBook SDK instance for feature toggles. It reads boolean and string features,
 * exposes experiment lists for the backend and for analytics, accepts refreshed data, and reports
 * refreshes through listeners and a StateFlow. The only default method turns the
 * first-features-cached listener pair into a suspend call with a timeout.
 */
package com.torletor.platform.toggle

import com.sdk.growthbook.GrowthBookSDK
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

@Suppress("TooManyFunctions")
interface GrowthBookExperimentsProvider {

    val growthBookInstance: GrowthBookSDK?

    fun refreshData(data: LinkedHashMap<*, *>?)

    fun replaceDeprecatedIds(deprecatedIds: Set<String>)

    fun getGrowthBookBooleanFeature(featureKey: String): Boolean?

    fun getGrowthBookStringFeature(featureKey: String): String?

    val experimentsListForBackend: List<String>

    val experimentsListForAnalytics: List<String>

    fun addOnRemoteRefreshListener(listener: (Boolean) -> Unit)

    fun observeRefreshingData(): StateFlow<Int>

    /**
     * Waits until the first features are cached, giving up after [timeoutMillis].
     * Returns true only if the features were cached in time.
     */
    suspend fun awaitFirstFeaturesCached(timeoutMillis: Long = 5000L): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            // Suspends until the listener fires; the isActive check avoids resuming a continuation
            // the timeout has already cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                val listener: () -> Unit = {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
                addOnFirstFeaturesCachedListener(listener)
                // A timeout cancels this coroutine, so the listener is unregistered at that point.
                continuation.invokeOnCancellation {
                    removeOnFirstFeaturesCachedListener(listener)
                }
            }
            // Reached only after the listener resumes the coroutine; on timeout withTimeoutOrNull
            // yields null, and the == true check turns that into false.
            true
        } == true

    fun addOnFirstFeaturesCachedListener(listener: () -> Unit)

    fun removeOnFirstFeaturesCachedListener(listener: () -> Unit)
}

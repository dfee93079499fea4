/*
 * Wraps a callback-based address suggestion request in a suspending call. loadSuggestions builds a
 * YandexMapSuggestDelegate whose success callback resumes the coroutine with the suggestions and
 * whose error callback reports the error type to analytics before resuming with the exception.
 * Cancelling the caller resets the delegate.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.delegates.YandexMapSuggestDelegate
import com.torletor.platform.useraddress.data.AddressSuggestion
import com.torletor.platform.useraddress.data.LatLngRect
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SuggestionsRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
) : SuggestionsRepository {

    override suspend fun loadSuggestions(
        query: String,
        userLocation: LatLng,
        visibleRect: LatLngRect
    ): List<AddressSuggestion> {
        // The delegate is created and started on dispatchers.main; once a callback resumes the
        // coroutine, withContext returns the list to the caller's context.
        return withContext(dispatchers.main) {
            // Suspends until onSuccess or onError resumes the continuation; onRequest does nothing
            // here.
            suspendCancellableCoroutine { continuation ->
                val mapSuggestDelegate = YandexMapSuggestDelegate(
                    onRequest = { },
                    onSuccess = { suggestions -> continuation.resume(suggestions) },
                    onError = { errorType, error ->
                        receiveMethodAnalytics.appYMapsRequestError(errorType)
                        continuation.resumeWithException(error)
                    }
                )

                mapSuggestDelegate.loadAddresses(
                    query = query,
                    currentUserLocation = userLocation,
                    visibleRect = visibleRect
                )

                // Registered after the request starts, so cancelling the waiting caller calls
                // reset() on this delegate.
                continuation.invokeOnCancellation { mapSuggestDelegate.reset() }
            }
        }
    }
}

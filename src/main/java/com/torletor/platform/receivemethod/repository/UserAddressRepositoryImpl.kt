/*
 * Publishes user addresses to collectors of loadedFlow through one shared flow that both loading
 * methods feed. The coordinate overload emits a fixed placeholder address and sends failures to
 * logging and analytics. The URI overload turns the callback-driven search delegate into a
 * suspending call, emitting the found address or throwing the delegate's error.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.delegates.YandexMapSearchDelegate
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class UserAddressRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val logger: LentaLogger
) : UserAddressRepository {

    /**
     * With no replay or buffer, an address emitted while nothing collects is dropped, and an emit
     * suspends until every current collector has taken it.
     */
    private val mutableUserAddressFlow = MutableSharedFlow<UserAddress>()
    override val loadedFlow: Flow<UserAddress> = mutableUserAddressFlow.asSharedFlow()

    override suspend fun loadUserAddress(latLng: LatLng, zoom: Float) {
        try {
            // Coordinates and zoom are not used: an empty address is emitted
            val userAddress = UserAddress(
                0L, null, null, null, null, null, false, false, null, null, null, false,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null
            )
            mutableUserAddressFlow.emit(userAddress)
        } catch (e: Exception) {
            // Errors are logged and counted in analytics rather than rethrown, so this overload
            // does not fail toward its caller.
            logger.logError(e, owningTeam = ErrorOwningTeam.GR)
            receiveMethodAnalytics.appDadataRequestError(providerType = GeolocationProviderType.AddressFromSuggest)
        }
    }

    override suspend fun loadUserAddress(uri: String) {
        withContext(dispatchers.main) {
            // Suspends until onSuccess or onError resumes the continuation, and an error passed to
            // onError is thrown from this call.
            suspendCancellableCoroutine { cancellableContinuation ->
                val searchDelegate = YandexMapSearchDelegate(
                    onRequest = receiveMethodAnalytics::appYMapsRequest,
                    onSuccess = { address ->
                        launch {
                            // Launched as a child of the withContext scope, so the callback
                            // returns at once while the call still waits for this emission before
                            // it returns.
                            mutableUserAddressFlow.emit(address)
                        }
                        cancellableContinuation.resume(Unit)
                    },
                    onError = { geolocationProviderType, yandexError ->
                        receiveMethodAnalytics.appYMapsRequestError(geolocationProviderType)
                        cancellableContinuation.resumeWithException(yandexError)
                    }
                )

                searchDelegate.getAddress(uri = uri)
                // Cancelling the caller also cancels the pending search through the delegate.
                cancellableContinuation.invokeOnCancellation { searchDelegate.cancel() }
            }
        }
    }
}

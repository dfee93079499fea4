package ru.talrolor.navigation.deeplinks.processing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/**
 * Holds the latest deeplink processing state and streams results to allow decoupled app-level handling.
 */
interface DeeplinkProcessingRepository {
    /**
     * Indicates whether there is at least one pending deeplink request that has not been acknowledged.
     */
    val isProcessing: StateFlow<Boolean>

    /**
     * Hot stream of processing events.
     */
    val events: Flow<DeeplinkProcessingEvent>

    /**
     * Submits the deeplink context for background processing.
     */
    fun submit(context: DeeplinkNavigationContext)

    /**
     * Acknowledges that a processing result was delivered to the proper feature layer.
     */
    fun notifyHandled(requestId: Long)
}

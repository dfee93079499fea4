package ru.talrolor.navigation.deeplinks.processing

import com.torletor.platform.navigation.Command
import ru.talrolor.navigation.deeplinks.DeepLink.Type
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/**
 * Result of asynchronous processing of a [ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext].
 */
sealed interface DeeplinkProcessingEvent {
    /**
     * Successful resolution. Caller should first send [command] to the appropriate feature API and then acknowledge
     * handling using [DeeplinkProcessingRepository.notifyHandled].
     */
    data class Result(
        val requestId: Long,
        val context: DeeplinkNavigationContext,
        val deepLinkType: Type?,
        val command: Command?,
    ) : DeeplinkProcessingEvent

    /**
     * Processing failed.
     */
    data class Failed(
        val requestId: Long,
        val context: DeeplinkNavigationContext,
        val error: Throwable,
    ) : DeeplinkProcessingEvent
}

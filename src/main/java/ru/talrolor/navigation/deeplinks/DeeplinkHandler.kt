/*
 * Dispatches a deep link to the feature handlers. It first marks the launch as coming from a deep
 * link, then normalizes the context and resolves the type from the URI. Each handler that supports
 * the type is asked in turn until one returns a command. Null comes back when the type is unknown
 * or no handler produces a command.
 */
package ru.talrolor.navigation.deeplinks

import com.torletor.platform.navigation.Command
import com.torletor.platform.user.android.DeeplinkLaunchTagRepository

class DeeplinkHandler(
    private val deeplinkLaunchTagRepository: DeeplinkLaunchTagRepository,
    private val featureHandlers: Set<DeeplinkFeatureHandler>,
) {

    suspend fun resolveCommand(context: DeeplinkNavigationContext): Command? {
        // The flag is set before the type is resolved, so it stays true even for links that end up
        // yielding no command.
        deeplinkLaunchTagRepository.launchViaDeeplinkTagFlow.value = true
        val normalizedContext = context.normalized()
        val deeplinkData = normalizedContext.deeplinkData
        val type = DeepLink.Type.from(deeplinkData.uri, deeplinkData.pushData) ?: return null

        // firstNotNullOfOrNull stops at the first non-null command. When several handlers support
        // the same type, a null from one lets the next try. Which one wins depends on the set's
        // iteration order.
        return featureHandlers.firstNotNullOfOrNull { handler ->
            if (type in handler.supportedTypes) {
                // Every parameter is copied from the normalized context rather than the raw one
                // passed in.
                handler.handle(
                    type = type,
                    data = deeplinkData,
                    params = DeeplinkHandlerParams(
                        pageVisitSource = normalizedContext.pageVisitSource,
                        tabId = normalizedContext.tabId,
                        clearBackStack = normalizedContext.clearBackStack,
                        listingName = normalizedContext.listingName,
                        searchSource = normalizedContext.searchSource,
                        actionPlace = normalizedContext.actionPlace,
                        productPageSource = normalizedContext.productPageSource,
                        useExtWebBrowser = normalizedContext.useExtWebBrowser,
                        marketingInstrumentPlace = normalizedContext.marketingInstrumentPlace,
                        widgetAnalyticsData = normalizedContext.widgetAnalyticsData,
                    ),
                )
            } else {
                null
            }
        }
    }
}

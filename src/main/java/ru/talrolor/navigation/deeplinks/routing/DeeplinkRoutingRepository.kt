/*
 * Routes incoming deeplinks. Links flagged for an external browser go straight to the browser
 * handler, and the rest enter an unbounded channel drained by one coroutine started at
 * construction. That coroutine handles links one at a time in arrival order. While a fragment
 * keyed RequiredLoyaltyRegistrationFragment is present, each link is parked in the deferred push
 * source and the auth queue; otherwise the auth-aware use cases are tried, with the navigator as
 * the fallback. A failure is logged for that link and the loop goes on.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler
import ru.talrolor.navigation.deeplinks.shouldOpenInExternalBrowser

internal class DeeplinkRoutingRepository(
    private val navigator: Navigator,
    private val openInBrowserDeeplinkHandler: OpenInBrowserDeeplinkHandler,
    val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
    val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    val deferredPushDataSource: DeferredPushDataSource,
    private val navigationUseCases: Set<@JvmSuppressWildcards NavigateWithAuthUseCase>,
    private val logger: LentaLogger,
    scope: CoroutineScope
) : DeeplinkSubmitter {
    /**
     * With UNLIMITED capacity, send never suspends and trySend in submit never fails for lack of
     * room.
     */
    private val incomeDeeplinks = Channel<DeeplinkData>(capacity = Channel.UNLIMITED)

    init {
        scope.launch {
            for (it in incomeDeeplinks) {
                runCatching {
                    if (navigator.hasFragmentWithKey("RequiredLoyaltyRegistrationFragment")) {
                        // The deferred slot holds a single value, so a later link here overwrites
                        // an earlier one.
                        deferredPushDataSource.deferred.value = it
                        authDeeplinkQueueDataSource.defer(it.uri.toString())
                    } else {
                        // any stops at the first use case that returns true, so later ones are not
                        // invoked. The set's iteration order decides which use case runs first.
                        val navigationHandled = navigationUseCases.any { useCase ->
                            useCase.invoke(it)
                        }

                        if (!navigationHandled) {
                            navigator.navigateByDeeplink(it)
                        }
                    }
                }.onFailure { throwable ->
                    logger.logWarning(
                        TAG,
                        "Не удалось обработать deeplink ${it.uri}",
                        throwable
                    )
                }
            }
        }
    }

    suspend fun processDeeplink(deeplinkData: DeeplinkData) {
        val uri = deeplinkData.uri
        if (uri.shouldOpenInExternalBrowser()) {
            openInBrowserDeeplinkHandler.handle(uri)
        } else {
            incomeDeeplinks.send(deeplinkData)
        }
    }

    override fun submit(data: DeeplinkData) {
        incomeDeeplinks.trySend(data)
    }

    private companion object {
        private const val TAG = "DeeplinkRoutingRepository"
    }
}

/*
 * Routes each deeplink either to an external browser or through a processing repository, then
 * performs router navigation when that repository emits a result. navigateByDeeplink is the entry
 * point: it records the deeplink's sources in a cache and submits the context. The collector
 * launched in init receives Result or Failed events for submitted requests and passes each request
 * id back through notifyHandled. The collector starts on construction and runs as long as the
 * given scope. navigateIfNeeded special-cases a clearing switch to an already active CARD_ONE tab
 * by resetting store state before replaying the tab-click commands.
 */
package ru.talrolor.navigation.core.impl

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.repository.DeeplinkSourceCache
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingEvent
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository
import ru.talrolor.navigation.deeplinks.shouldOpenInExternalBrowser

/**
 * Executes navigation for deeplinks that should be opened in app UI.
 *
 * Consumes processing results and encapsulates router navigation details.
 */
class DeeplinkNavigator(
    scope: CoroutineScope,
    private val store: NavigationStateStore,
    private val lazyRouter: () -> Router,
    private val processingRepository: DeeplinkProcessingRepository,
    private val deeplinkSourceCache: DeeplinkSourceCache,
    private val tabNavigationCoordinator: TabNavigationCoordinator,
    private val openInBrowserDeeplinkHandler: OpenInBrowserDeeplinkHandler,
    private val logger: LentaLogger
) {
    init {
        scope.launch {
            processingRepository.events.collect { event ->
                when (event) {
                    is DeeplinkProcessingEvent.Result -> try {
                        navigateIfNeeded(event.command)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that cancelling the scope stops collection
                        // instead of being logged as a navigation failure.
                        if (e is CancellationException) throw e
                        logger.logError(
                            e,
                            message = "DeeplinkNavigator: navigation failed, requestId=${event.requestId}"
                        )
                    } finally {
                        // Because this is in finally, every Result request id is acknowledged,
                        // whether navigation succeeded, threw, or was cancelled.
                        processingRepository.notifyHandled(event.requestId)
                    }

                    is DeeplinkProcessingEvent.Failed -> {
                        val requestId = event.requestId
                        logger.logError(
                            event.error,
                            message = "DeeplinkNavigator: uri=${event.context.deeplinkData.uri}, requestId=$requestId"
                        )
                        // Failed events carry no command, so they are only logged and
                        // acknowledged, without navigating.
                        processingRepository.notifyHandled(requestId)
                    }
                }
            }
        }
    }

    /**
     * A null command means there is nothing to navigate, and the method returns without touching
     * the store or router.
     */
    private fun navigateIfNeeded(command: Command?) {
        if (command != null) {
            // If the tab must be cleared and is already active, reset it and
            // navigate the tab-click commands followed by the continuation commands.
            if (command is TabCommand.SwitchToCardOneTab &&
                command.clearTab &&
                store.currentStateValue.activeTab == TabId.CARD_ONE
            ) {
                val sction = command.continueNavigationCommand
                val tabCommands =
                    tabNavigationCoordinator.tabBarStrategy.getCommandsForTabClick(
                        id = TabId.CARD_ONE,
                        context = TabClickContext(
                            promocode = null,
                            source = command.source,
                            continueNavigationCommand = sction,
                            clearTab = true,
                            fromUserInput = false
                        )
                    )
                // Reset is dispatched before Switch, so the tab's stored state is cleared before
                // the tab is marked active again.
                val actions = listOf(
                    NavigationAction.Tab.Reset(TabId.CARD_ONE),
                    NavigationAction.Tab.Switch(TabId.CARD_ONE, null)
                )
                // The continuation goes after the tab-click commands, so it runs on top of the
                // freshly reset tab.
                val allCommands = tabCommands + sction
                // The store is updated before any router call, so state already reflects the reset
                // when navigation happens.
                actions.forEach(store::dispatch)
                allCommands.forEach { lazyRouter().navigate(it) }
                return
            }
            // Any other command goes straight to the router, including a CARD_ONE switch with
            // clearTab false or while another tab is active.
            lazyRouter().navigate(command)
        }
    }

    fun navigateByDeeplink(context: DeeplinkNavigationContext) {
        // URIs for the external browser skip the source cache and the processing repository
        // entirely.
        if (context.deeplinkData.uri.shouldOpenInExternalBrowser()) {
            openInBrowserDeeplinkHandler.handle(context.deeplinkData.uri)
            return
        }
        // Sources are cached before submit, so they are already set when the repository processes
        // this context.
        deeplinkSourceCache.screenSource = context.marketingInstrumentPlace
        deeplinkSourceCache.pageVisitSource = context.pageVisitSource
        processingRepository.submit(context)
    }
}

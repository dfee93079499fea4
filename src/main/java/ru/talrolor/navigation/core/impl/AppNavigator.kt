/*
 * Turns Navigator calls into NavigationAction dispatches on a NavigationStateStore. Before any
 * action that names a new screen is dispatched, the fragment is registered with a pending provider
 * under that screen key. Tab navigation is first worked out as a TabNavigationResult, which holds
 * store actions and router commands. That result comes either from the decision in
 * navigateToTabRoot or from TabNavigationCoordinator, and applyTabNavigationResult applies it by
 * dispatching the actions first and running the router commands afterwards. Dialogs go through the
 * activity of the current dialog handler, while snackbars and tab bar visibility are published
 * through the injected shared flow and state flow.
 */
package ru.talrolor.navigation.core.impl

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.uikit.components.Snackbars
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.talrolor.navigation.NavigationFlow
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.TabBarVisibilityFlow
import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.policy.TabSwitchDecision
import ru.talrolor.navigation.core.provider.DialogHandlerHolder
import ru.talrolor.navigation.core.provider.PendingFragmentProvider
import ru.talrolor.navigation.core.provider.StartPageScreenProvider
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.PushMode
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/**
 * lazyRouter is invoked each time a tab navigation result is applied, not once at construction.
 */
internal class AppNavigator(
    private val applicationContext: Context,
    private val scope: CoroutineScope,
    private val store: NavigationStateStore,
    private val fragmentProvider: PendingFragmentProvider,
    private val tabNavigationCoordinator: TabNavigationCoordinator,
    private val dialogHandlerHolder: DialogHandlerHolder,
    private val deeplinkNavigator: DeeplinkNavigator,
    private val tabBarVisibilityFlowHolder: MutableStateFlow<TabBarVisibilityFlow>,
    private val navigationFlowEmitter: MutableSharedFlow<NavigationFlow>,
    private val lazyRouter: () -> Router,
    private val startPageScreenProvider: StartPageScreenProvider
) : Navigator {

    /**
     * State and the pending provider are read through tabNavigationCoordinator, not through this
     * class's own store and fragmentProvider fields.
     */
    override fun navigateToTabRoot(tabId: TabId, fragment: Fragment, screenKey: String, shouldShowSnackBar: Boolean) {
        val coordinator = tabNavigationCoordinator
        val pendingProvider = coordinator.fragmentProvider
        val state = coordinator.store.currentStateValue
        val tabs = state.tabs
        val isStartPage = state.shellMode == AppShellMode.START_PAGE
        val isActiveTab = state.activeTab == tabId
        val tabState = tabs[tabId]
        // A true shouldShowSnackBar forces a plain Switch even when the tab is already active.
        val shouldSwitch = !isActiveTab || shouldShowSnackBar
        val isOnlyRoot = tabState != null && tabState.screenStack.isEmpty() && tabState.rootScreenKey == screenKey
        val containsScreen = tabState != null && tabState.screenStack.any { it.screenKey == screenKey }
        val hasOtherContent = tabState != null &&
            (tabState.screenStack.isNotEmpty() || tabState.rootScreenKey != screenKey)

        // Branches are checked in order. For example, take the active tab with shouldShowSnackBar
        // false, root R and stack [A, B]. A screenKey of B gives PopTo(B), and a screenKey of X
        // gives ClearAndSwitch. With an empty stack and root R, a screenKey of R gives Reselect.
        val decision: TabSwitchDecision = when {
            isStartPage -> TabSwitchDecision.Switch(tabId, screenKey)
            shouldSwitch -> TabSwitchDecision.Switch(tabId, screenKey)
            tabState == null -> TabSwitchDecision.Switch(tabId, screenKey)
            isOnlyRoot -> TabSwitchDecision.Reselect(screenKey)
            containsScreen -> TabSwitchDecision.PopTo(screenKey)
            hasOtherContent -> TabSwitchDecision.ClearAndSwitch(tabId, screenKey)
            else -> TabSwitchDecision.Switch(tabId, screenKey)
        }

        // Only Switch and ClearAndSwitch register the fragment, because Reselect and PopTo act on
        // screens already in the tab. Every branch returns an empty command list.
        val result = when (decision) {
            is TabSwitchDecision.Reselect -> TabNavigationResult(
                listOf(NavigationAction.Meta.NotifyTabReselected(decision.screenKey)),
                emptyList()
            )
            is TabSwitchDecision.PopTo -> TabNavigationResult(
                listOf(NavigationAction.Stack.PopTo(decision.screenKey)),
                emptyList()
            )
            is TabSwitchDecision.ClearAndSwitch -> {
                val rootScreenKey = decision.rootScreenKey
                pendingProvider.setPending(fragment, rootScreenKey)
                val tab = decision.tab
                val actions = buildList<NavigationAction> {
                    // Стек очищается, только если в табе есть экраны поверх корня
                    if (tabs[tab]?.screenStack?.isNotEmpty() == true) {
                        add(NavigationAction.Tab.ClearBackStack(tab))
                    }
                    add(NavigationAction.Tab.Switch(tab, rootScreenKey))
                }
                TabNavigationResult(actions, emptyList())
            }
            is TabSwitchDecision.Switch -> {
                val rootScreenKey = decision.rootScreenKey
                pendingProvider.setPending(fragment, rootScreenKey)
                TabNavigationResult(
                    listOf(NavigationAction.Tab.Switch(decision.tab, rootScreenKey)),
                    emptyList()
                )
            }
        }
        // The result goes through the same path as the coordinator-produced results below.
        applyTabNavigationResult(result)
    }

    /**
     * The coordinator may return null, in which case applyTabNavigationResult does nothing.
     */
    override fun selectTab(tabId: TabId, options: TabSelectionOptions) {
        applyTabNavigationResult(
            tabNavigationCoordinator.selectTabById(
                tabId,
                options.clearTab,
                options.continueNavigationCommand,
                options.promocode,
                options.source,
                options.fromUserInput
            )
        )
    }

    /**
     * resetCurrentTab and reselectCurrentTab differ only in the flag passed to
     * openActiveTabInternal.
     */
    override fun resetCurrentTab() {
        applyTabNavigationResult(tabNavigationCoordinator.openActiveTabInternal(true))
    }

    override fun reselectCurrentTab() {
        applyTabNavigationResult(tabNavigationCoordinator.openActiveTabInternal(false))
    }

    /**
     * Bypasses the coordinator and sends a single ClearBackStack action with no router commands.
     */
    override fun clearTabBackStack(tabId: TabId) {
        applyTabNavigationResult(
            TabNavigationResult(
                listOf(NavigationAction.Tab.ClearBackStack(tabId)),
                emptyList()
            )
        )
    }

    override fun navigateTo(fragment: Fragment, screenKey: String, mode: PushMode) {
        // setPending must come before dispatch so the fragment is already registered under
        // screenKey when the Push naming that key reaches the store.
        fragmentProvider.setPending(fragment, screenKey)
        store.dispatch(NavigationAction.Stack.Push(screenKey, false, mode))
    }

    override fun navigateToFullScreen(fragment: Fragment, screenKey: String, mode: PushMode) {
        fragmentProvider.setPending(fragment, screenKey)
        // Identical to navigateTo except that the second Push argument is true.
        store.dispatch(NavigationAction.Stack.Push(screenKey, true, mode))
    }

    override fun replaceTop(fragment: Fragment, screenKey: String, fullScreen: Boolean) {
        // fullScreen is passed straight into ReplaceTop, so one method covers both variants.
        fragmentProvider.setPending(fragment, screenKey)
        store.dispatch(NavigationAction.Stack.ReplaceTop(screenKey, fullScreen))
    }

    override fun back() {
        store.dispatch(NavigationAction.Stack.Back)
    }

    override fun backTo(screenKey: String) {
        store.dispatch(NavigationAction.Stack.PopTo(screenKey))
    }

    /**
     * In START_PAGE mode the start page key itself counts as a match. In TABS mode only the stacks
     * are searched, so a key that is only a tab's rootScreenKey returns false.
     */
    override fun hasFragmentWithKey(key: String): Boolean {
        val state = store.currentStateValue
        return when (state.shellMode) {
            AppShellMode.START_PAGE -> {
                state.startPageScreenKey == key || state.startPageStack.any { it.screenKey == key }
            }
            AppShellMode.TABS -> {
                state.tabs.values.any { tab ->
                    tab.screenStack.any { it.screenKey == key }
                }
            }
        }
    }

    /**
     * Nothing happens when no handler is set.
     */
    override fun showDialog(fragment: DialogFragment, key: String, replaceExisting: Boolean) {
        dialogHandlerHolder.handler?.let { handler ->
            val activity = handler.activity
            if (replaceExisting) {
                try {
                    // With replaceExisting set, an existing dialog under this tag is dismissed
                    // before the new one is shown. If the lookup throws, the dialog is shown
                    // anyway.
                    (activity.supportFragmentManager.findFragmentByTag(key) as? DialogFragment)?.dismiss()
                } catch (_: Exception) {
                    // ignore
                }
            }
            // FragmentManager rejects a show after state is saved, so the dialog is silently
            // dropped in that case. Any IllegalStateException thrown during the show is dropped as
            // well.
            if (!activity.supportFragmentManager.isStateSaved) {
                try {
                    fragment.show(activity.supportFragmentManager, key)
                } catch (e: IllegalStateException) {
                    // не удалось показать
                }
            }
        }
    }

    override fun hideTabBar() {
        // Hiding is unconditional, unlike showTabBar below.
        tabBarVisibilityFlowHolder.value = TabBarVisibilityFlow.HideTabBar
    }

    override fun showTabBar() {
        val state = store.currentStateValue
        // In TABS mode the request is ignored while the active tab's current screen is full
        // screen, so the bar stays hidden over it.
        if (state.shellMode == AppShellMode.TABS && state.activeTabState()?.isCurrentFullScreen == true) return
        tabBarVisibilityFlowHolder.value = TabBarVisibilityFlow.ShowTabBar
    }

    /**
     * closeAllScreens and clearAllBackStacks dispatch the same ClearAll action.
     */
    override fun closeAllScreens() {
        store.dispatch(NavigationAction.App.ClearAll)
    }

    override fun clearAllBackStacks() {
        store.dispatch(NavigationAction.App.ClearAll)
    }

    override fun showStartPage() {
        // Without start page support the request is dropped rather than dispatched.
        if (!startPageScreenProvider.isSupported()) return
        store.dispatch(NavigationAction.App.RequestPopToStartPage)
    }

    override fun getTopBackStackScreenName(): String? = store.currentStateValue.topScreenName()

    /**
     * Reads only the PROFILE tab and returns an empty string when that tab has no state.
     */
    override fun getTabRootScreenKey(): String =
        store.currentStateValue.tabs[TabId.PROFILE]?.rootScreenKey.orEmpty()

    override fun showMainConfigSnackbar(id: String, text: String, action: String, deliveryType: DeliveryType) {
        // emit suspends, so it runs in a coroutine on scope and this call returns before delivery.
        scope.launch {
            navigationFlowEmitter.emit(
                NavigationFlow.ShowMainConfigSnackbar(
                    id,
                    text,
                    action,
                    deliveryType
                )
            )
        }
    }

    override fun hideMainConfigSnackbar() {
        scope.launch {
            navigationFlowEmitter.emit(NavigationFlow.HideMainConfigSnackbar)
        }
    }

    override fun showGlobalSnackBar(
        text: String?,
        textResId: Int?,
        icon: Snackbars.BodyStart.Icon,
        bodyEnd: Snackbars.BodyEnd?,
        analyticsEventName: String,
        isShownOnCardNumberOneScreen: Boolean,
        action: () -> Unit
    ) {
        // text takes precedence over textResId. Nothing is emitted when both are null or when the
        // resolved message is empty.
        val message = text ?: textResId?.let { applicationContext.getString(it) }
        if (!message.isNullOrEmpty()) {
            scope.launch {
                navigationFlowEmitter.emit(
                    NavigationFlow.ShowGlobalSnackBar(
                        message,
                        icon,
                        bodyEnd,
                        analyticsEventName,
                        isShownOnCardNumberOneScreen,
                        action
                    )
                )
            }
        }
    }

    override fun navigateByDeeplink(context: DeeplinkNavigationContext) {
        deeplinkNavigator.navigateByDeeplink(context)
    }

    /**
     * Применяет результат вычисления навигации по табам.
     */
    private fun applyTabNavigationResult(result: TabNavigationResult?) {
        // A null result comes from coordinator calls that have nothing to apply.
        result ?: return
        val commands = result.commands
        val actions = result.actions
        // The router is resolved even when there are no commands to run.
        val router = lazyRouter()
        // Several actions are wrapped in one Meta.Transaction so the store receives them as a
        // single dispatch. For example, ClearAndSwitch with a non-empty stack produces two actions
        // and therefore one Transaction.
        when {
            actions.isEmpty() -> Unit
            actions.size == 1 -> store.dispatch(actions.single())
            else -> store.dispatch(NavigationAction.Meta.Transaction(actions))
        }
        when {
            commands.isEmpty() -> Unit
            // When actions were dispatched, the commands run in a launched coroutine after
            // yield(). This lets work already queued on scope's dispatcher run before the router
            // navigates. For example, one action plus two commands gives a direct dispatch
            // followed by a deferred CommandTransaction.
            actions.isNotEmpty() -> {
                // Если были actions, команды выполняются в отдельной корутине после yield().
                scope.launch {
                    yield()
                    when {
                        commands.isEmpty() -> Unit
                        commands.size == 1 -> router.navigate(commands.single())
                        else -> router.navigate(CommandTransaction(commands))
                    }
                }
            }
            // With no actions, the commands run immediately on the calling thread.
            commands.size == 1 -> router.navigate(commands.single())
            else -> router.navigate(CommandTransaction(commands))
        }
    }

    override fun dismissDialog(tag: String) {
        dialogHandlerHolder.handler?.let { handler ->
            try {
                // Any exception from the lookup or from dismiss is swallowed, and a fragment under
                // the tag that is not a DialogFragment is left alone.
                val fragment = handler.activity.supportFragmentManager.findFragmentByTag(tag)
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                }
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    override fun startActivity(intent: Intent) {
        // Starts from the application context rather than an activity, so callers need an intent
        // that can launch outside an activity task, for example one carrying
        // FLAG_ACTIVITY_NEW_TASK.
        applicationContext.startActivity(intent)
    }
}

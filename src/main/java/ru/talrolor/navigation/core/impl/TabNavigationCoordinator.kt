/*
 * Turns a tab click into navigation state actions plus platform commands. selectTabById reads the
 * current state from the store, checks whether the top screen's fragment offers a close option,
 * picks a TabClickDecision and maps it to a TabNavigationResult, or to null when nothing should
 * happen. openActiveTabInternal runs that path for the already active tab and pairs its actions
 * with commands the tab bar strategy builds for that tab.
 */
package ru.talrolor.navigation.core.impl

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.ScreenCloseOptionProvider

import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.policy.TabClickDecision
import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProviderHolder
import ru.talrolor.navigation.core.provider.PendingFragmentProvider
import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.navigation.tabbar.TabBarStrategy

class TabNavigationCoordinator(
    val store: NavigationStateStore,
    val fragmentProvider: PendingFragmentProvider,
    val tabBarStrategy: TabBarStrategy,
    private val canCloseProviderHolder: CanCloseCurrentScreenProviderHolder,
) {
    /**
     * Because canCloseCurrentScreen is passed as false, selectTabById can only reach
     * ResetTabAndSwitch (onTabReselection true) or SwitchToTab here, so its result is non-null.
     * Only its actions are kept; the commands come from the first strategy call.
     */
    fun openActiveTabInternal(onTabReselection: Boolean): TabNavigationResult {
        val state = store.currentStateValue
        val ctx =
            TabClickContext(
                promocode = null,
                source = null,
                continueNavigationCommand = emptyList(),
                clearTab = onTabReselection,
                fromUserInput = false,
            )
        val tabCommands = tabBarStrategy.getCommandsForTabClick(state.activeTab, ctx)

        val selectResult = selectTabById(
            tab = state.activeTab,
            onTabReselection = onTabReselection,
            initialCommands = emptyList(),
            targetScreenKey = null,
            rootScreenKey = null,
            canCloseCurrentScreen = false,
        )
        return TabNavigationResult(
            actions = selectResult?.actions ?: emptyList(),
            commands = tabCommands,
        )
    }

    /**
     * Returns null only for NoOp. In every other branch initialCommands are passed through
     * unchanged, after any tab commands.
     */
    fun selectTabById(
        tab: TabId,
        onTabReselection: Boolean,
        initialCommands: List<Command>,
        targetScreenKey: String?,
        rootScreenKey: String?,
        canCloseCurrentScreen: Boolean,
    ): TabNavigationResult? {
        val state = store.currentStateValue
        val currentScreenName = state.topScreenName()
        val currentTabs = state.tabs
        // canClose is true only when a provider is set, the top screen has a non-empty name, and a
        // fragment with that tag exists and implements ScreenCloseOptionProvider. Any exception
        // during the lookup counts as false.
        val canClose = if (canCloseProviderHolder.provider != null) {
            try {
                val activity = canCloseProviderHolder.provider?.activity
                if (currentScreenName.isNullOrEmpty()) {
                    false
                } else {
                    val fragment = activity?.supportFragmentManager
                        ?.findFragmentByTag(currentScreenName)

                    fragment is ScreenCloseOptionProvider
                }
            } catch (e: Exception) {
                false
            }
        } else false
        // The checks run in order. An active tab with a closable screen is a NoOp. Otherwise an
        // active tab with a non-empty root key reselects that root. Otherwise onTabReselection
        // chooses between reset and a plain switch. Example: with canCloseCurrentScreen true,
        // canClose false and root key "home", the result is ReselectRoot("home"); with an empty
        // root key it falls through.
        val decision = when {
            state.activeTab == tab && canCloseCurrentScreen && canClose -> TabClickDecision.NoOp
            else -> {
                val tabState = currentTabs[tab]
                // A tab missing from the map also counts as having an empty root, which later
                // marks a cold start.
                val isRootScreenEmpty = tabState?.rootScreenKey.isNullOrEmpty()

                when {
                    state.activeTab == tab && canCloseCurrentScreen && tabState?.rootScreenKey?.isNotEmpty() == true ->
                        if (tabState.rootScreenKey.isNotEmpty()) {
                            TabClickDecision.ReselectRoot(tab, tabState.rootScreenKey)
                        } else TabClickDecision.NoOp

                    else -> if (onTabReselection) {
                        TabClickDecision.ResetTabAndSwitch(tab)
                    } else TabClickDecision.SwitchToTab(tab, isRootScreenEmpty)
                }
            }
        }

        return when (decision) {
            is TabClickDecision.ReselectRoot -> {
                val lastScreen = currentTabs[decision.tab]
                // When screens are on the stack, the tab pops back to its root. When there are
                // none, only a reselection notice is sent.
                val hasScreens = lastScreen != null && !lastScreen.screenStack.isNullOrEmpty()

                val reselectAction =
                    if (hasScreens) {
                        NavigationAction.Stack.PopTo(decision.rootScreenKey)
                    } else {
                        NavigationAction.Meta.NotifyTabReselected(decision.rootScreenKey)
                    }

                TabNavigationResult(
                    actions = listOf(reselectAction),
                    commands = initialCommands,
                )
            }

            is TabClickDecision.SwitchToTab -> {
                val actions = listOf(NavigationAction.Tab.Switch(decision.tab, null))
                // On a cold start the strategy's tab commands come first, then initialCommands.
                // clearTab is false here, because this branch is reached only when
                // onTabReselection is false.
                if (decision.isColdStart) {
                    val result = TabNavigationResult(
                        actions = actions,
                        commands = tabBarStrategy.getCommandsForTabClick(
                            id = decision.tab,
                            context = TabClickContext(
                                promocode = targetScreenKey,
                                source = rootScreenKey,
                                continueNavigationCommand = initialCommands,
                                clearTab = onTabReselection,
                                fromUserInput = canCloseCurrentScreen,
                            ),
                        ) + initialCommands,
                    )
                    result
                } else {
                    TabNavigationResult(
                        actions = actions,
                        commands = initialCommands,
                    )
                }
            }

            TabClickDecision.NoOp -> null

            is TabClickDecision.ResetTabAndSwitch -> {
                // targetScreenKey travels as the context's promocode and rootScreenKey as its
                // source. Reset is listed before Switch.
                val context = TabClickContext(
                    promocode = targetScreenKey,
                    source = rootScreenKey,
                    continueNavigationCommand = initialCommands,
                    clearTab = onTabReselection,
                    fromUserInput = canCloseCurrentScreen,
                )
                val tabCommands =
                    tabBarStrategy.getCommandsForTabClick(decision.tab, context)
                TabNavigationResult(
                    actions = listOf(
                        NavigationAction.Tab.Reset(decision.tab),
                        NavigationAction.Tab.Switch(decision.tab, null),
                    ),
                    commands = tabCommands + initialCommands,
                )
            }
        }
    }
}

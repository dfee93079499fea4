/*
 * Applies push and pop to whichever stack is live: the start-page stack in START_PAGE mode, or the
 * active tab's screen stack in TABS mode. Each call returns a copied AppNavState plus exactly one
 * tab-bar UI effect. The tab map is updated by replacing only the active tab's entry. When there
 * is no active tab state or nothing to pop, the input state comes back untouched with no effects.
 */
package ru.talrolor.navigation.core.store.subreducers

import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.action.NavigationResult
import ru.talrolor.navigation.core.action.NavigationUiEffect
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.NavEntry

/**
 * Стек [AppNavState.startPageStack] (стартовая лента) и стек активной вкладки:
 * push / pop с учётом [NavEntry.Screen.isFullScreen] для [NavigationUiEffect.HideTabBar] / [NavigationUiEffect.ShowTabBar].
 */
internal object StackSubReducer {
    /**
     * Popping an empty start-page stack does nothing. Otherwise the last entry is removed and
     * HideTabBar is sent, even when the stack becomes empty.
     */
    fun reducePop(state: AppNavState): NavigationResult =
        when (state.shellMode) {
            AppShellMode.START_PAGE -> {
                if (state.startPageStack.isEmpty()) {
                    NavigationResult(state = state)
                } else {
                    NavigationResult(
                        state = state.copy(startPageStack = state.startPageStack.dropLast(1)),
                        uiEffects = listOf(NavigationUiEffect.HideTabBar),
                    )
                }
            }
            AppShellMode.TABS -> {
                // If activeTabState() returns null, both pop and push return the input state with
                // no effects.
                val tabState = state.activeTabState()
                    ?: return NavigationResult(state = state)

                if (tabState.screenStack.isEmpty()) {
                    NavigationResult(state = state)
                } else {
                    val newStack = tabState.screenStack.dropLast(1)
                    // Tab-bar visibility follows the entry that becomes the top after the pop. For
                    // example, [A(full=false), B(full=true)] pops to [A], giving ShowTabBar.
                    // Popping the last entry leaves no top, and a null top counts as not full
                    // screen, so that also gives ShowTabBar.
                    val isTopFull = newStack.lastOrNull()?.isFullScreen == true

                    // Adding a pair to the map replaces the active tab's entry and keeps every
                    // other tab as it was.
                    NavigationResult(
                        state = state.copy(tabs = state.tabs + (state.activeTab to tabState.copy(screenStack = newStack))),
                        uiEffects = listOf(if (isTopFull) NavigationUiEffect.HideTabBar else NavigationUiEffect.ShowTabBar)
                    )
                }
            }
        }

    fun reducePush(state: AppNavState, action: NavigationAction.Stack.Push): NavigationResult {
        // The entry takes the action's screen key, full-screen flag and push mode; push mode is
        // stored here but not read by this reducer.
        val entry = NavEntry.Screen(action.screenKey, action.isFullScreen, action.pushMode)
        return when (state.shellMode) {
            AppShellMode.START_PAGE -> {
                // Pushes onto the start-page stack always hide the tab bar, whatever the action's
                // isFullScreen says.
                val newStartPageStack = state.startPageStack + entry
                NavigationResult(
                    state = state.copy(startPageStack = newStartPageStack),
                    uiEffects = listOf(NavigationUiEffect.HideTabBar),
                )
            }
            AppShellMode.TABS -> {
                val tabState = state.activeTabState()
                    ?: return NavigationResult(state = state)
                val newStack = tabState.screenStack + entry
                // Unlike pop, which looks at the new top, push decides visibility from the pushed
                // entry's own full-screen flag.
                val hideBar = action.isFullScreen
                val uiEffect = listOf(if (hideBar) NavigationUiEffect.HideTabBar else NavigationUiEffect.ShowTabBar)
                NavigationResult(
                    state = state.copy(
                        tabs = state.tabs + (state.activeTab to tabState.copy(screenStack = newStack)),
                    ),
                    uiEffects = uiEffect,
                )
            }
        }
    }
}

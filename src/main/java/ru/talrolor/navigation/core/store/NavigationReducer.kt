/*
 * Computes the next navigation state and its side effects from the current AppNavState and one
 * NavigationAction, and returns both in a NavigationResult for callers to act on. Most branches
 * split on shell mode: START_PAGE edits startPageStack, while TABS edits the screenStack of the
 * active tab inside the tabs map. Plain pushes and pops go to StackSubReducer. Back at a root goes
 * to NavigationSubReducerUtils.backFromRootResult. Meta.Transaction folds nested actions back
 * through reduce. Tab edits build a new LinkedHashMap copy and write into it rather than into
 * current.tabs.
 */
package ru.talrolor.navigation.core.store

import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.action.NavigationAction.App
import ru.talrolor.navigation.core.action.NavigationAction.Meta
import ru.talrolor.navigation.core.action.NavigationAction.Stack
import ru.talrolor.navigation.core.action.NavigationAction.Tab
import ru.talrolor.navigation.core.action.NavigationNavEffect
import ru.talrolor.navigation.core.action.NavigationResult
import ru.talrolor.navigation.core.action.NavigationUiEffect
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.NavEntry
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabState
import ru.talrolor.navigation.core.store.subreducers.NavigationSubReducerUtils
import ru.talrolor.navigation.core.store.subreducers.StackSubReducer

/**
 * Чистая функция перехода состояния навигации.
 *
 * - `PopTo` по неизвестному ключу не меняет состояние; `PopTo` по ключу корня очищает стек.
 * - [Tab.Switch] в shell-mode [AppShellMode.START_PAGE] включает
 *   [AppShellMode.TABS], очищает [AppNavState.startPageStack]
 *   и стеки всех вкладок.
 * - [App.ResetForNewTask] сбрасывает [AppNavState.tabs]
 *   в cold-start (см. [NavigationSubReducerUtils.resetAllTabsToColdStart]).
 */
object NavigationReducer {

    /**
     * Применяет [action] к [state].
     */
    @JvmStatic
    fun reduce(
        state: AppNavState,
        action: NavigationAction,
    ): NavigationResult {
        // tabOrder holds state.defaultTab. It is the tab that resets land on, and it counts as the
        // home tab when deciding how Back leaves a tab root.
        val tabOrder = state.defaultTab

        val current = state
        // These two config flags decide whether leaving the root goes to the start page, and
        // whether a runtime-brand reset effect is emitted.
        val supportsStartPage = state.shellConfig.supportsStartPage
        val shouldResetRuntimeBrand = state.shellConfig.shouldResetRuntimeBrand
        return when (action) {
            is NavigationAction.App -> when (action) {
                App.ClearAll -> {
                    // The tab map is rebuilt over TabId.all for the configured tab count. Existing
                    // tabs keep their fields but lose their stack, and missing tabs get an empty
                    // root key. Entries in current.tabs outside that set are dropped.
                    val newTabs = TabId.all(state.shellConfig.hasFiveTabs).associateWith { id ->
                        current.tabs[id]?.copy(screenStack = emptyList())
                            ?: TabState(tab = id, rootScreenKey = "")
                    }
                    // This always ends in TABS on the default tab, with history reduced to that
                    // one tab, even when the start page is supported. Only ClearAll also dismisses
                    // dialogs.
                    NavigationResult(
                        state = current.copy(
                            shellMode = AppShellMode.TABS,
                            activeTab = tabOrder,
                            tabHistory = listOf(tabOrder),
                            tabs = newTabs,
                            startPageStack = emptyList(),
                        ),
                        uiEffects = listOf(NavigationUiEffect.DismissAllDialogs),
                    )
                }

                // Unlike ClearAll, the target shell mode depends on supportsStartPage, and no UI
                // effects are produced.
                App.ResetForNewTask -> NavigationResult(
                    state = current.copy(
                        shellMode = if (supportsStartPage) {
                            AppShellMode.START_PAGE
                        } else {
                            AppShellMode.TABS
                        },
                        activeTab = tabOrder,
                        tabHistory = listOf(tabOrder),
                        tabs = NavigationSubReducerUtils.resetAllTabsToColdStart(state),
                        startPageStack = emptyList(),
                    ),
                )

                // The state is returned untouched. Only the effect asks for the app to close.
                App.CloseApp -> NavigationResult(
                    state = current,
                    uiEffects = listOf(NavigationUiEffect.CloseApp),
                )

                // Tabs are reset to cold start only when coming from TABS, and kept as they are
                // when already on the start page. activeTab and tabHistory are not changed.
                App.RequestPopToStartPage -> NavigationResult(
                    state = current.copy(
                        shellMode = AppShellMode.START_PAGE,
                        tabs = if (current.shellMode == AppShellMode.TABS) {
                            NavigationSubReducerUtils.resetAllTabsToColdStart(current)
                        } else {
                            current.tabs
                        },
                        startPageStack = emptyList(),
                    ),
                    navigationEffects = listOf(NavigationNavEffect.PopToStartPage),
                    uiEffects = buildList {
                        // Если того требует конфиг shell, сбрасываем рантайм-брендинг на билд-дефолт.
                        if (shouldResetRuntimeBrand) {
                            add(NavigationUiEffect.ResetRuntimeBrandToDefault)
                        }
                        // Effect order is fixed: the optional brand reset comes first, then hiding
                        // the tab bar, then hiding the snackbar.
                        addAll(
                            listOf(
                                NavigationUiEffect.HideTabBar,
                                NavigationUiEffect.HideMainConfigSnackbar,
                            )
                        )
                    },
                )
            }

            is NavigationAction.Stack -> when (action) {
                // Pop is delegated whatever the shell mode. Back, below, first decides per mode
                // whether a pop applies.
                Stack.Pop -> StackSubReducer.reducePop(state)
                Stack.Back -> when (current.shellMode) {
                    AppShellMode.START_PAGE -> {
                        // On the start page, Back pops while there are entries. Once the
                        // start-page stack is empty, Back closes the app and leaves the state
                        // unchanged.
                        if (current.startPageStack.isNotEmpty()) {
                            StackSubReducer.reducePop(current)
                        } else {
                            NavigationResult(
                                state = current,
                                uiEffects = listOf(NavigationUiEffect.CloseApp),
                            )
                        }
                    }

                    AppShellMode.TABS -> {
                        val tab = current.activeTabState()
                        if (tab != null) {
                            // A pop is done first whenever the active tab is marked full-screen or
                            // has entries above its root. Tab switching or leaving the root
                            // happens only after that.
                            val overSkylevOrStack = tab.isCurrentFullScreen || tab.screenStack.isNotEmpty()
                            if (overSkylevOrStack) {
                                StackSubReducer.reducePop(current)
                            } else if (current.activeTab == tabOrder || current.tabHistory.size <= 1) {
                                // Back на корне дефолтной вкладки.
                                NavigationSubReducerUtils.backFromRootResult(
                                    current,
                                    supportsStartPage,
                                    shouldResetRuntimeBrand,
                                )
                            } else {
                                // Режим 0 — возврат на дефолтную вкладку, режим 1 — на предыдущую по истории.
                                val previousTab = when (current.tabsNavigationMode.ordinal) {
                                    // In mode 0, when the start page is supported, the result is
                                    // null. Back then goes through backFromRootResult instead of
                                    // jumping to the default tab.
                                    0 -> {
                                        if (!supportsStartPage) {
                                            tabOrder
                                        } else {
                                            null
                                        }
                                    }

                                    1 -> {
                                        // Example: with history [HOME, CATALOG, PROFILE] and
                                        // PROFILE active, index is 2, so CATALOG is chosen.
                                        // indexOf takes the first occurrence, so with [HOME,
                                        // PROFILE, HOME, PROFILE] and PROFILE active, it returns
                                        // HOME.
                                        val index = current.tabHistory.indexOf(current.activeTab)
                                        if (index > 0) current.tabHistory[index - 1] else null
                                    }

                                    else -> throw NoWhenBranchMatchedException()
                                }
                                if (previousTab != null) {
                                    // Only activeTab changes. tabHistory is not trimmed, so the
                                    // next Back looks up the new active tab in the same history.
                                    NavigationResult(
                                        state = current.copy(activeTab = previousTab),
                                    )
                                } else {
                                    NavigationSubReducerUtils.backFromRootResult(
                                        current,
                                        supportsStartPage,
                                        shouldResetRuntimeBrand,
                                    )
                                }
                            }
                        } else {
                            // With no state stored for the active tab, Back is absorbed with no
                            // change and no effects.
                            NavigationResult(state = current)
                        }
                    }
                }

                is Stack.Push -> StackSubReducer.reducePush(state, action)
                is Stack.ReplaceTop -> {
                    // ReplaceTop on an empty stack behaves exactly like Push with the same key,
                    // flags and push mode. Otherwise only the top entry is swapped.
                    val key = action.screenKey
                    val full = action.isFullScreen
                    val pushMode = action.pushMode
                    when (current.shellMode) {
                        AppShellMode.START_PAGE -> {
                            if (current.startPageStack.isEmpty()) {
                                StackSubReducer.reducePush(
                                    state,
                                    Stack.Push(key, full, pushMode),
                                )
                            } else {
                                // Example: a start-page stack [A, B] replaced with C becomes [A,
                                // C]. In start-page mode the tab bar is always hidden afterwards.
                                val replaced = current.startPageStack.dropLast(1) +
                                    NavEntry.Screen(screenKey = key, isFullScreen = full, pushMode = pushMode)
                                NavigationResult(
                                    state = current.copy(startPageStack = replaced),
                                    uiEffects = listOf(NavigationUiEffect.HideTabBar),
                                )
                            }
                        }

                        AppShellMode.TABS -> {
                            val tab = current.activeTabState()
                                ?: return NavigationResult(state = current)
                            val stack = tab.screenStack
                            if (stack.isEmpty()) {
                                StackSubReducer.reducePush(
                                    state,
                                    Stack.Push(key, full, pushMode),
                                )
                            } else {
                                val mapped = stack.dropLast(1) +
                                    NavEntry.Screen(screenKey = key, isFullScreen = full, pushMode = pushMode)
                                val tabs = LinkedHashMap(current.tabs)
                                tabs[current.activeTab] = tab.copy(screenStack = mapped)
                                // Tab bar visibility follows the replacing screen's isFullScreen
                                // flag and does not look at the entry that was removed.
                                val uiEffects = if (full) {
                                    listOf(NavigationUiEffect.HideTabBar)
                                } else {
                                    listOf(NavigationUiEffect.ShowTabBar)
                                }
                                NavigationResult(
                                    state = current.copy(tabs = tabs),
                                    uiEffects = uiEffects,
                                )
                            }
                        }
                    }
                }

                is Stack.PopTo -> {
                    val key = action.screenKey
                    when (current.shellMode) {
                        AppShellMode.START_PAGE -> {
                            val sp = state.startPageScreenKey
                            // Example: with startPageStack [A, B, C], PopTo B keeps [A, B].
                            // indexOfFirst takes the earliest match, so when a key repeats, the
                            // shorter prefix is kept.
                            val newStack = if (key == sp) {
                                emptyList()
                            } else {
                                val idx = current.startPageStack.indexOfFirst { it.screenKey == key }
                                if (idx < 0) {
                                    return NavigationResult(state = current)
                                }
                                current.startPageStack.take(idx + 1)
                            }
                            NavigationResult(
                                state = current.copy(startPageStack = newStack),
                                uiEffects = listOf(NavigationUiEffect.HideTabBar),
                            )
                        }

                        AppShellMode.TABS -> {
                            val tab = current.activeTabState()
                                ?: return NavigationResult(state = current)
                            val full = tab.screenStack
                            // Matching the tab's rootScreenKey empties the stack. Any other key
                            // keeps entries up to and including its first occurrence.
                            val newStack = if (key == tab.rootScreenKey) {
                                emptyList()
                            } else {
                                val idx = full.indexOfFirst { it.screenKey == key }
                                if (idx < 0) {
                                    return NavigationResult(state = current)
                                }
                                full.take(idx + 1)
                            }
                            // Example: with stack [A, B], PopTo B gives take(2) == [A, B]. Nothing
                            // changes, so no ShowTabBar or HideTabBar effect is sent.
                            if (newStack == full) {
                                return NavigationResult(state = current)
                            }
                            val tabs = LinkedHashMap(current.tabs)
                            tabs[current.activeTab] = tab.copy(screenStack = newStack)
                            // An empty resulting stack, meaning the tab is back at its root, shows
                            // the tab bar. Otherwise the new top's isFullScreen decides.
                            val uiEffects = newStack.lastOrNull()?.let { top ->
                                if (top.isFullScreen) {
                                    listOf(NavigationUiEffect.HideTabBar)
                                } else {
                                    listOf(NavigationUiEffect.ShowTabBar)
                                }
                            } ?: listOf(NavigationUiEffect.ShowTabBar)
                            NavigationResult(
                                state = current.copy(tabs = tabs),
                                uiEffects = uiEffects,
                            )
                        }
                    }
                }
            }

            is NavigationAction.Tab -> when (action) {
                is Tab.Switch -> {
                    val switchTarget = action.tab
                    val existingTo = current.tabs[switchTarget]
                    // The root key is chosen in this order: the key given with the action, then
                    // the existing tab's key, then an empty string.
                    val tabToOpenKey = action.rootScreenKey
                        ?: existingTo?.rootScreenKey
                        ?: ""
                    val newTabsMap = LinkedHashMap(current.tabs)
                    // For a tab that already exists and a null action key, the entry is left as it
                    // is. A supplied key overwrites only rootScreenKey and keeps the stack.
                    when {
                        existingTo == null -> newTabsMap[switchTarget] = TabState(
                            tab = switchTarget,
                            rootScreenKey = tabToOpenKey,
                        )

                        action.rootScreenKey != null ->
                            newTabsMap[switchTarget] = existingTo.copy(rootScreenKey = tabToOpenKey)
                    }
                    val nextActive = if (current.activeTab == switchTarget) {
                        current.activeTab
                    } else {
                        switchTarget
                    }
                    // Reselecting the active tab leaves history alone. Switching always appends,
                    // even if the target is already in the history, so duplicates can build up,
                    // which matters for mode-1 Back.
                    val newHistory = if (current.activeTab == switchTarget) {
                        current.tabHistory
                    } else {
                        current.tabHistory + switchTarget
                    }
                    val leaveStartPage = current.shellMode == AppShellMode.START_PAGE
                    val stateAfterSwitchTabUi = current.copy(
                        shellMode = if (leaveStartPage) {
                            AppShellMode.TABS
                        } else {
                            current.shellMode
                        },
                        activeTab = nextActive,
                        tabHistory = newHistory,
                        tabs = if (leaveStartPage) {
                            // Only the switch target reads from newTabsMap, so its updated root
                            // key survives the rebuild. Ids outside TabId.all are dropped.
                            TabId.all(current.shellConfig.hasFiveTabs).associateWith { id ->
                                val entry = if (id == switchTarget) {
                                    newTabsMap[id]
                                } else {
                                    current.tabs[id]
                                }
                                entry?.copy(screenStack = emptyList())
                                    ?: TabState(tab = id, rootScreenKey = "")
                            }
                        } else {
                            newTabsMap
                        },
                        startPageStack = if (leaveStartPage) {
                            emptyList()
                        } else {
                            current.startPageStack
                        },
                    )
                    // The tab bar effect depends on the resulting active tab's isCurrentFullScreen
                    // flag, not on the top of its stack.
                    NavigationResult(
                        state = stateAfterSwitchTabUi,
                        uiEffects = if (stateAfterSwitchTabUi.activeTabState()?.isCurrentFullScreen == true) {
                            listOf(NavigationUiEffect.HideTabBar)
                        } else {
                            listOf(NavigationUiEffect.ShowTabBar)
                        },
                    )
                }

                is Tab.ClearBackStack -> {
                    // An unknown tab is a no-op. A known tab loses only its stack; rootScreenKey
                    // and rootInstanceId stay as they were.
                    val tab = current.tabs[action.tab]
                        ?: return NavigationResult(state = current)
                    val tabs = LinkedHashMap(current.tabs)
                    tabs[action.tab] = tab.copy(screenStack = emptyList())
                    NavigationResult(state = current.copy(tabs = tabs))
                }

                is Tab.Reset -> {
                    // Reset clears both the root key and the stack and increments rootInstanceId,
                    // for example from 3 to 4, so the root gets an id different from the previous
                    // one. An unknown tab is a no-op.
                    val tab = current.tabs[action.tab]
                        ?: return NavigationResult(state = current)
                    val tabs = LinkedHashMap(current.tabs)
                    tabs[action.tab] = tab.copy(
                        rootScreenKey = "",
                        screenStack = emptyList(),
                        rootInstanceId = tab.rootInstanceId + 1L,
                    )
                    NavigationResult(state = current.copy(tabs = tabs))
                }
            }

            is Meta -> when (action) {
                is Meta.SetConfig -> {
                    val newState = current.copy()
                    NavigationResult(state = newState)
                }

                is Meta.NotifyTabReselected -> NavigationResult(
                    state = current,
                    navigationEffects = listOf(NavigationNavEffect.NotifyTabReselected(action.screenKey)),
                )

                is Meta.Transaction -> {
                    // An empty transaction returns the current state with no effects.
                    if (action.actions.isEmpty()) {
                        NavigationResult(state = current)
                    } else {
                        // Each inner action is reduced against the state left by the previous one,
                        // and effects are appended in action order. Example: [Tab.Switch(CATALOG),
                        // Stack.Push(X)] pushes X onto CATALOG, and the ShowTabBar from the switch
                        // comes before the push's effects. Nested transactions recurse in the same
                        // way.
                        var acc: NavigationResult = NavigationResult(state = current)
                        for (inner in action.actions) {
                            val step = reduce(acc.state, inner)
                            acc = NavigationResult(
                                state = step.state,
                                navigationEffects = acc.navigationEffects + step.navigationEffects,
                                uiEffects = acc.uiEffects + step.uiEffects,
                            )
                        }
                        acc
                    }
                }
            }
        }
    }
}

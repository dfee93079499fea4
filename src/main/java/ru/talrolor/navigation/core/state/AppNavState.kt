/*
 * Immutable snapshot of navigation: shell mode, active tab with per-tab screen stacks, and a
 * start-page screen stack.
 */
package ru.talrolor.navigation.core.state

data class AppNavState(
    val shellMode: AppShellMode,
    val activeTab: TabId,
    val tabHistory: List<TabId>,
    val tabs: Map<TabId, TabState>,
    val defaultTab: TabId,
    val tabsNavigationMode: TabsNavigationMode,
    val shellConfig: NavigationShellConfig,
    val startPageScreenKey: String,
    val startPageStack: List<NavEntry.Screen>
) {
    val selectedTab: TabId get() = activeTab

    fun activeTabState(): TabState? = tabs[activeTab]

    /**
     * The top stack entry wins, else the root key; in TABS mode, a missing tab state, or an empty
     * stack with an empty root key, gives null.
     */
    fun topScreenName(): String? =
        when (shellMode) {
            AppShellMode.START_PAGE -> startPageStack.lastOrNull()?.screenKey ?: startPageScreenKey
            AppShellMode.TABS -> {
                val activeTabState = activeTabState() ?: return null
                activeTabState.screenStack.lastOrNull()?.screenKey
                    ?: activeTabState.rootScreenKey.takeIf { it.isNotEmpty() }
            }
        }
}

/*
 * Per-tab state: a root screen key plus a stack of pushed screens.
 */
package ru.talrolor.navigation.core.state

data class TabState(
    val tab: TabId,
    val rootScreenKey: String,
    val screenStack: List<NavEntry.Screen>,
    val rootInstanceId: Long
) {
    /**
     * Starts a tab with an empty stack and rootInstanceId 0.
     */
    constructor(tab: TabId, rootScreenKey: String) : this(
        tab = tab,
        rootScreenKey = rootScreenKey,
        screenStack = emptyList(),
        rootInstanceId = 0L
    )

    /**
     * An empty stack gives false.
     */
    val isCurrentFullScreen: Boolean
        get() = screenStack.lastOrNull()?.isFullScreen == true
}

/*
 * Sealed set of tab switch outcomes: switch, or clear then switch, to a tab with its root key; pop
 * to a screen; or reselect one.
 */
package ru.talrolor.navigation.core.policy

import ru.talrolor.navigation.core.state.TabId

internal sealed class TabSwitchDecision {
    data class Switch(val tab: TabId, val rootScreenKey: String) : TabSwitchDecision()

    data class ClearAndSwitch(val tab: TabId, val rootScreenKey: String) : TabSwitchDecision()

    data class PopTo(val screenKey: String) : TabSwitchDecision()

    data class Reselect(val screenKey: String) : TabSwitchDecision()
}

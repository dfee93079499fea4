/*
 * Contract for turning a tab click into navigation commands and reporting whether five tabs are
 * shown.
 */
package ru.talrolor.navigation.tabbar

import com.torletor.platform.navigation.Command

import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId

interface TabBarStrategy {
    fun getCommandsForTabClick(id: TabId, context: TabClickContext): List<Command>
    val hasFiveTabs: Boolean
}

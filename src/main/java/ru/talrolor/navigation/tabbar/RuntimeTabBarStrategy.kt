/*
 * Chooses between the five-tab and short strategies by the brand's navigation config and forwards
 * each call to the chosen one.
 */
package ru.talrolor.navigation.tabbar

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.navigation.Command

import javax.inject.Inject

import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId

/** Dynamic tab bar strategy selecting behavior at runtime based on brand config. */
class RuntimeTabBarStrategy @Inject constructor(
    private val brandConfigProvider: BrandConfigProvider,
    private val defaultStrategy: DefaultTabBarStrategy,
    private val shortStrategy: ShortTabBarStrategy
) : TabBarStrategy {
    /**
     * The config is read on every call rather than cached, so a runtime brand switch changes the
     * result of the next click.
     */
    override fun getCommandsForTabClick(id: TabId, context: TabClickContext): List<Command> =
        (if (brandConfigProvider.navigation().hasFiveTabsInBottomBar) defaultStrategy else shortStrategy)
            .getCommandsForTabClick(id, context)

    /**
     * Repeats the same config check, so it reports the value of whichever strategy the current
     * config selects.
     */
    override val hasFiveTabs: Boolean
        get() =
            (if (brandConfigProvider.navigation().hasFiveTabsInBottomBar) defaultStrategy else shortStrategy)
                .hasFiveTabs
}

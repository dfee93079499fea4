/*
 * Builds a NavigationShellConfig from the tab bar strategy, the start page provider and the retail
 * brand provider. It reads their values again on every current() call, so each result is a fresh
 * snapshot.
 */
package ru.talrolor.navigation.core.provider

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import ru.talrolor.navigation.core.state.NavigationShellConfig
import ru.talrolor.navigation.tabbar.TabBarStrategy

class NavigationShellConfigProviderImpl(
    val tabBarStrategy: TabBarStrategy,
    val startPageScreenProvider: StartPageScreenProvider,
    val retailBrandProvider: RetailBrandProvider,
    val defaultApplicationType: ApplicationType
) {
    fun current(): NavigationShellConfig =
        NavigationShellConfig(
            hasFiveTabs = tabBarStrategy.hasFiveTabs,
            supportsStartPage = startPageScreenProvider.isSupported(),
            shouldResetRuntimeBrand = retailBrandProvider.current().applicationType != defaultApplicationType
        )
}

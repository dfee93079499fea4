/*
 * Renders a Compose tab bar into views that the owner assigns, and keeps its group's visibility in
 * step with the navigation state. setTabs sets the bar's content, wiring tab taps to the
 * navigator, and sets the group's visibility once. observeTabBarVisibility then rewrites that
 * visibility on every emission of the visibility flow, so the latest write wins.
 */
package ru.talrolor.activity.helpers

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.analytics.BackToStartPageType
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.uikit.components.Tabbar
import kotlinx.coroutines.flow.StateFlow
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.TabBarVisibilityFlow
import ru.talrolor.navigation.core.provider.StartPageScreenProvider
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.tabbar.TabBarProvider

class TabBarUiController(
    val tabBarProvider: TabBarProvider,
    val startPageScreenProvider: StartPageScreenProvider,
    val brandConfigProvider: BrandConfigProvider,
    val analytics: MainAnalytics,
    val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    val tabBarVisibilityFlowOverride: StateFlow<TabBarVisibilityFlow>,
    val activeTabIdFlowOverride: StateFlow<TabId>,
    val onPopToStartPageOverride: () -> Unit,
) {
    /**
     * The owner assigns these views; while one is null, every call that touches it does nothing.
     */
    var tabBar: ComposeView? = null
    var tabBarGroup: View? = null
    var tabBarOverlay: View? = null
    var elevationView: View? = null

    fun setTabs(
        forceShow: Boolean,
        isRootScreen: Boolean,
        navigator: Navigator,
    ) {
        tabBar?.setContent {
            // Because an initial value is passed, HOME is shown until collection delivers the
            // flow's current tab.
            val activeTabId by activeTabIdFlowOverride.collectAsState(TabId.HOME)
            val state = remember { tabBarProvider.tabsAppearanceState }
            val hasFiveTabsInBottomBar = startPageScreenProvider.isSupported() &&
                brandConfigProvider.navigation().hasFiveTabsInBottomBar
            // Keyed on navigator, so a new callback is built only when a different navigator is
            // passed.
            val onSelectCallback = remember(navigator) {
                { tabId: TabId ->
                    navigator.selectTab(
                        tabId,
                        TabSelectionOptions(fromUserInput = true))
                }
            }

            // The callback is passed only when start pages are supported and the brand uses five
            // tabs; otherwise Tabbar receives null.
            val onBackToStartPageCallback = if (hasFiveTabsInBottomBar) {
                remember(this@TabBarUiController) {
                    { tabId: TabId ->
                        analytics.backToStartPagePressed(BackToStartPageType.TABBAR)
                        // Analytics are logged for any tab, but only HOME pops to the start page.
                        if (tabId == TabId.HOME) {
                            onPopToStartPageOverride.invoke()
                        }
                        Unit
                    }
                }
            } else {
                null
            }

            Tabbar(
                activeTabId,
                onSelectCallback,
                onBackToStartPageCallback,
                state.value,
            )
        }
        val isStartPageSupported = startPageScreenProvider.isSupported()
        // && binds tighter than ||; for example, with start pages unsupported, forceShow true and
        // isRootScreen false, the group is GONE, and HideTabBar hides it in every case.
        val visible = tabBarVisibilityFlowOverride.value !is TabBarVisibilityFlow.HideTabBar &&
            (isStartPageSupported || forceShow && isRootScreen)

        tabBarGroup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Never returns: the visibility flow is a StateFlow.
    suspend fun observeTabBarVisibility() {
        tabBarVisibilityFlowOverride.collect { visibility ->
            val tabBarVisible = visibility is TabBarVisibilityFlow.ShowTabBar
            tabBarGroup?.visibility = if (tabBarVisible) View.VISIBLE else View.GONE
        }
    }

    fun setTabBarOverlayVisible(value: Boolean) {
        tabBarOverlay?.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setElevationVisible(visible: Boolean) {
        elevationView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

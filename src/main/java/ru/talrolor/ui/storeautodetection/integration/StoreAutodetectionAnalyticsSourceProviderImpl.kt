/*
 * Chooses an analytics source from the current navigation state by reading the enum ordinals of
 * shellMode and then activeTab. The state is read through the supplied function on each call, so
 * the result matches navigation at that moment.
 */
package ru.talrolor.ui.storeautodetection.integration

import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSource
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider
import ru.talrolor.navigation.core.state.AppNavState

/**
 * Определяет источник показа шторки для аналитики по текущему состоянию навигации.
 */
internal class StoreAutodetectionAnalyticsSourceProviderImpl(
    private val currentNavState: () -> AppNavState,
) : StoreAutodetectionAnalyticsSourceProvider {

    override fun currentSource(): StoreAutodetectionAnalyticsSource {
        val currentStateValue = currentNavState()
        // Shell ordinal 0 gives MAIN_PAGE without reading the tab. Ordinal 1 defers to activeTab,
        // so tab ordinal 3 yields CART. Any other ordinal throws. Reordering either enum's
        // constants changes this mapping.
        return when (currentStateValue.shellMode.ordinal) {
            0 -> StoreAutodetectionAnalyticsSource.MAIN_PAGE
            // Вкладка с порядковым номером 1 — каталог, 3 — корзина, остальные — главная
            1 -> when (currentStateValue.activeTab.ordinal) {
                1 -> StoreAutodetectionAnalyticsSource.CATALOG
                3 -> StoreAutodetectionAnalyticsSource.CART
                else -> StoreAutodetectionAnalyticsSource.MAIN_PAGE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Turns banner-set analytics effects from the action stream into calls on GoodsActionAnalytics,
 * and emits nothing back into the stream. An impression waits up to five seconds for a screen
 * context with a non-empty action name and reports against that context. A click reports against
 * the context that is current when the effect arrives. Both events use the widget position read
 * once at construction.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetEffect
import com.torletor.platform.cms.constructor.widgets.banners_set.analytics.actionIdOrNull
import com.torletor.platform.cms.constructor.widgets.banners_set.analytics.actionNameOrNull
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.withTimeoutOrNull

class AnalyticsMiddleware(
    private val goodsActionAnalytics: GoodsActionAnalytics,
    private val screenContextProvider: CmsScreenContextProvider
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * Read once, when the middleware is built. A missing or non-numeric "widgetPosition" falls
     * back to 1, and a Number such as 2.7 truncates to 2 through toInt.
     */
    private val widgetPosition = screenContextProvider.current.params["widgetPosition"]
        ?.let { it as? Number }?.toInt() ?: 1

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> =
        actions
            .filterIsInstance<CmsBannersSetWidgetEffect.Analytics>()
            .flatMapMerge { effect ->
                val screenContext = screenContextProvider.current
                when (effect) {
                    is CmsBannersSetWidgetEffect.Analytics.BannerShown -> {
                        // Waits for a screen context with an action name; the impression is dropped on timeout.
                        val actionContext = withTimeoutOrNull(WAIT_ACTION_CONTEXT_TIMEOUT_MS) {
                            // first returns the earliest emitted state whose action name is
                            // neither null nor empty, and it suspends until such a state appears.
                            screenContextProvider.state
                                .first { it.actionNameOrNull().isNullOrEmpty().not() }
                        }
                        if (actionContext != null) {
                            with(effect.analyticsData) {
                                // A missing action id and a banner id that does not parse as Long
                                // are both sent as 0. For example, bannerId "abc" is reported as
                                // 0.
                                goodsActionAnalytics.bannerCellShown(
                                    bannerPosition,
                                    widgetPosition,
                                    actionContext.actionIdOrNull() ?: 0,
                                    bannerId.toLongOrNull() ?: 0,
                                    bannerName,
                                    actionContext.actionNameOrNull().orEmpty()
                                )
                            }
                        }
                        // Each branch runs only for its side effect, so the merged flow never
                        // emits downstream actions.
                        emptyFlow()
                    }
                    is CmsBannersSetWidgetEffect.Analytics.BannerSetBannerClicked -> {
                        with(effect) {
                            // The click uses the context captured at the start of the flatMapMerge
                            // lambda, without waiting, so it may report action id 0 and an empty
                            // action name.
                            goodsActionAnalytics.bannerCellPressed(
                                bannerPosition,
                                widgetPosition,
                                screenContext.actionIdOrNull() ?: 0,
                                bannerId.toLongOrNull() ?: 0,
                                bannerName,
                                screenContext.actionNameOrNull().orEmpty()
                            )
                        }
                        emptyFlow()
                    }
                }
            }

    private companion object {
        /**
         * Upper bound in milliseconds on how long one impression waits for an action context.
         */
        private const val WAIT_ACTION_CONTEXT_TIMEOUT_MS = 5000L
    }
}

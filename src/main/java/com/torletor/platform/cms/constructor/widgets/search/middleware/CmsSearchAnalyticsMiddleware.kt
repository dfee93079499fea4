/*
 * Reports voice-search analytics from the widget's effect stream to CatalogAnalytics, with a
 * source taken from the current screen type. Effects pass through filterIsInstance, are mapped to
 * a source, and are then dispatched by subtype. The state flow is never read, and the returned
 * flow emits nothing. Reporting runs only while that flow is collected.
 */
package com.torletor.platform.cms.constructor.widgets.search.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetEffect
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetState
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/**
 * This is a function from (effects, states) to effects, so an instance can be invoked directly
 * with both streams.
 */
internal class CmsSearchAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val screenContext: CmsScreenContext,
) : (Flow<CmsSearchWidgetEffect>, Flow<CmsSearchWidgetState>) -> Flow<CmsSearchWidgetEffect> {

    override fun invoke(
        actions: Flow<CmsSearchWidgetEffect>,
        state: Flow<CmsSearchWidgetState>
    ): Flow<CmsSearchWidgetEffect> = flow {
        // Only reports analytics events; nothing is emitted downstream.
        actions.filterIsInstance<CmsSearchWidgetEffect.Analytics>().collect { effect ->
            val source = when (screenContext.screenType) {
                // The screen type is read again for each effect. PLP, CATEGORY_LIST and
                // SUBSCRIPTION all report as CATALOG.
                CmsScreenType.PLP,
                CmsScreenType.CATEGORY_LIST,
                CmsScreenType.SUBSCRIPTION,
                -> VoiceSearchSourceAnalytics.CATALOG
                // Any screen type not listed here falls back to MAIN_PAGE.
                CmsScreenType.SEARCH_RESULT -> VoiceSearchSourceAnalytics.SEARCH
                else -> VoiceSearchSourceAnalytics.MAIN_PAGE
            }
            // Only the completed event also passes the user's search request along with the
            // source.
            when (effect) {
                is CmsSearchWidgetEffect.Analytics.VoiceSearchShown ->
                    analytics.voiceSearchShown(source)

                is CmsSearchWidgetEffect.Analytics.VoiceSearchPressed ->
                    analytics.voiceSearchPressed(source)

                is CmsSearchWidgetEffect.Analytics.VoiceSearchCompleted ->
                    analytics.voiceSearchCompleted(source, effect.userSearchRequest)
            }
        }
    }
}

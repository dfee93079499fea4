/*
 * Turns the links widget's analytics effects into calls on CmsLinksWidgetAnalytics, tagging each
 * with a source value built from the current screen context. The middleware is a function of an
 * effect flow and a state flow. It keeps only Analytics effects and reports each one. Its result
 * type is Flow<Nothing>, so it yields no values downstream and exists only for its side effects.
 */
package com.torletor.platform.cms.constructor.widgets.links.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetEffect
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.links.analytics.buttonWidgetSourceAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val analytics: CmsLinksWidgetAnalytics,
    private val logger: LentaLogger,
    private val screenContextProvider: CmsScreenContextProvider
) : (Flow<CmsLinksWidgetEffect>, Flow<*>) -> Flow<Nothing> {
    /**
     * The state flow is never read; only incoming effects trigger reporting.
     */
    override fun invoke(
        effects: Flow<CmsLinksWidgetEffect>,
        state: Flow<*>
    ): Flow<Nothing> =
        effects.filterIsInstance<CmsLinksWidgetEffect.Analytics>()
            .onEach {
                // Any exception from an analytics call or from reading the screen context is
                // logged and not rethrown, so one failed report does not end the effect flow.
                runCatching {
                    // screenContextProvider.current is read as each effect arrives, so the source
                    // reflects the screen at reporting time, not at construction.
                    when (it) {
                        is CmsLinksWidgetEffect.Analytics.CategoryCarouselShown -> {
                            analytics.categoryCarouselShown(
                                it.cmsId,
                                it.categoryId,
                                it.categoryName,
                                it.categoryPosition,
                                screenContextProvider.current.buttonWidgetSourceAnalytics()
                            )
                        }

                        is CmsLinksWidgetEffect.Analytics.CategoryCarouselPressed -> {
                            analytics.categoryCarouselPressed(
                                it.cmsId,
                                it.categoryId,
                                it.categoryName,
                                it.categoryPosition,
                                screenContextProvider.current.buttonWidgetSourceAnalytics()
                            )
                        }
                    }
                }.onFailure { throwable -> logger.logError(throwable) }
            }
            .emptyFlatMap()
}

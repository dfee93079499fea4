/*
 * Sends in-app story analytics events to one of two trackers, chosen by the type of screen hosting
 * the stories widget. The middleware is a function over two flows, and only the upstream flow is
 * read: it is narrowed to story-widget effects that wrap analytics payloads. Each payload is
 * reported as a side effect. Flows are cold, so nothing is reported until the returned flow is
 * collected.
 */
package com.torletor.platform.cms.constructor.widgets.stories.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.profile.analytics.ProfileAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The screen context is read for each event rather than at construction, so a change in screen
 * type applies from the next event.
 */
class CmsStoriesAnalyticsMiddleware(
    private val widgetAnalytics: CmsStoriesWidgetAnalytics,
    private val profileAnalytics: ProfileAnalytics,
    private val screenContext: CmsScreenContext
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    /**
     * The result emits only analytics payloads that are also CmsStoriesWidgetEffect instances;
     * other payloads are tracked but not passed on.
     */
    override fun invoke(
        upstream: Flow<Any>,
        downStream: Flow<Any>
    ): Flow<Any> {
        // The cast in map follows the type filter, so it cannot fail.
        return upstream.filterIsInstance<CmsStoriesWidgetEffect.InAppStory>()
            .filter { it.effect is StoriesEffect.InAppStory.Analytics }
            .map { (it.effect as StoriesEffect.InAppStory.Analytics) }
            .onEach { analytics ->
                when (analytics) {
                    is StoriesEffect.InAppStory.Analytics.StoriesShown -> {
                        // Profile screens report to profile analytics, and every other screen type
                        // falls through to the widget tracker.
                        if (screenContext.screenType == CmsScreenType.PROFILE) {
                            profileAnalytics.storiesShown(analytics.count)
                        } else {
                            widgetAnalytics.storiesShown(storiesCount = analytics.count)
                        }
                    }

                    is StoriesEffect.InAppStory.Analytics.ViewStories -> {
                        // The when is a statement, so analytics subtypes other than these two pass
                        // through without being tracked.
                        if (screenContext.screenType == CmsScreenType.PROFILE) {
                            profileAnalytics.viewStories(
                                id = analytics.id,
                                title = analytics.title,
                                slidesCount = analytics.slidesCount,
                                source = analytics.source,
                                tags = analytics.tags
                            )
                        } else {
                            widgetAnalytics.viewStories(
                                id = analytics.id,
                                title = analytics.title,
                                slidesCount = analytics.slidesCount,
                                source = analytics.source,
                                tags = analytics.tags
                            )
                        }
                    }
                }
            }
            .filterIsInstance<CmsStoriesWidgetEffect>()
    }
}

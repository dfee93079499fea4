/*
 * Turns each stories widget callback into one CoreAnalytics event. Every method calls logEvent
 * with a fixed event name and fills in the parameters by putting a single map built from its
 * arguments. The three fullscreen methods add fixed values, source main_page and type inapp, so
 * callers pass only the banner id and name. All event names and parameter keys live in the private
 * companion and are shared by the methods. There is no state and no required call order.
 */
package com.torletor.platform.cms.constructor.widgets.stories.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.inappstories.StoriesFullScreenCloseType

/**
 * Implementation for CMS stories analytics
 */
internal class CmsStoriesWidgetAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : CmsStoriesWidgetAnalytics {

    override fun viewStories(
        id: Int,
        title: String,
        slidesCount: String,
        source: String,
        tags: List<String>,
    ) {
        // Values keep their own types in the map: id stays an Int, slidesCount a String and tags
        // the whole List, without joining.
        analytics.logEvent(EVENT_VIEW_STORIES) {
            putAll(
                mapOf(
                    Params.ID to id,
                    Params.TITLE to title,
                    Params.SLIDES_COUNT to slidesCount,
                    Params.SOURCE to source,
                    Params.TAGS to tags
                )
            )
        }
    }

    /**
     * При клике был активирован полноэкранный рекламный баннер InApp
     */
    override fun inAppFullScreenPressed(id: Int, name: String) {
        // Pressed and shown send the same four parameters and differ only in the event name.
        analytics.logEvent(EVENT_FULLSCREEN_PRESSED) {
            putAll(
                mapOf(
                    Params.SOURCE to FullScreenSource.MAIN_PAGE,
                    Params.ID to id,
                    Params.FULLSCREEN_NAME to name,
                    Params.FULLSCREEN_TYPE to FullScreenType.INAPP
                )
            )
        }
    }

    /**
     * Был показан полноэкранный рекламный баннер InApp
     */
    override fun inAppFullScreenShown(id: Int, name: String) {
        analytics.logEvent(EVENT_FULLSCREEN_SHOWN) {
            putAll(
                mapOf(
                    Params.SOURCE to FullScreenSource.MAIN_PAGE,
                    Params.ID to id,
                    Params.FULLSCREEN_NAME to name,
                    Params.FULLSCREEN_TYPE to FullScreenType.INAPP
                )
            )
        }
    }

    /**
     * Был закрыт полноэкранный рекламный баннер InApp
     */
    override fun inAppFullScreenClosed(id: Int, name: String, closeType: StoriesFullScreenCloseType) {
        analytics.logEvent(EVENT_FULLSCREEN_CLOSE) {
            putAll(
                mapOf(
                    Params.FULLSCREEN_NAME to name,
                    Params.FULLSCREEN_TYPE to FullScreenType.INAPP,
                    Params.SOURCE to FullScreenSource.MAIN_PAGE,
                    Params.ID to id,
                    Params.CLOSE_TYPE to closeType.name.lowercase()
                )
            )
        }
    }

    override fun storiesShown(storiesCount: Int) {
        // Carries only the count; no story ids are reported.
        analytics.logEvent(EVENT_STORIES_SHOWN) {
            putAll(
                mapOf(
                    Params.STORIES_COUNT to storiesCount
                )
            )
        }
    }

    private companion object {
        object FullScreenSource {
            const val MAIN_PAGE = "main_page"
        }

        object FullScreenType {
            const val INAPP = "inapp"
        }

        const val EVENT_VIEW_STORIES: String = "view_stories"
        const val EVENT_STORIES_SHOWN: String = "stories_shown"
        const val EVENT_FULLSCREEN_PRESSED: String = "fullscreen_pressed"
        const val EVENT_FULLSCREEN_SHOWN: String = "fullscreen_shown"
        /**
         * The constant's name ends in CLOSE, but the value that reaches the event is
         * fullscreen_closed.
         */
        const val EVENT_FULLSCREEN_CLOSE: String = "fullscreen_closed"

        /**
         * Parameter keys; ID and SOURCE are shared by the view event and the fullscreen events.
         */
        object Params {

            const val ID = "id"
            const val TITLE = "title"
            const val SLIDES_COUNT = "slides_count"
            const val SOURCE = "source"
            const val TAGS = "tags"
            const val FULLSCREEN_NAME = "fullscreen_name"
            const val FULLSCREEN_TYPE = "fullscreen_type"
            const val CLOSE_TYPE = "close_type"
            const val STORIES_COUNT = "stories_count"
        }
    }
}

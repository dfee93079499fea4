/*
 * Declares the events the CMS stories widget reports: a stories view, the press, show and close of
 * an in-app fullscreen banner, and how many stories were shown.
 */
package com.torletor.platform.cms.constructor.widgets.stories.analytics

import com.torletor.platform.inappstories.StoriesFullScreenCloseType

/**
 * Analytics for CMS stories feature
 */
interface CmsStoriesWidgetAnalytics {

    /**
     * slidesCount is taken as a String, not as a number.
     */
    fun viewStories(
        id: Int,
        title: String,
        slidesCount: String,
        source: String,
        tags: List<String>
    )

    fun inAppFullScreenPressed(
        id: Int,
        name: String,
    )

    fun inAppFullScreenShown(
        id: Int,
        name: String,
    )

    fun inAppFullScreenClosed(
        id: Int,
        name: String,
        closeType: StoriesFullScreenCloseType,
    )

    fun storiesShown(storiesCount: Int)
}

/*
 * Picks one of two actions by id: id 0 returns the container's current checkout attempts value,
 * and any other id reports a CMS stories widget's loaded story count.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetViewModel
import com.torletor.platform.inappstories.mvi.StoriesEffect.InAppStory.Analytics

class AppContainerLambda14(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> {
            val value = (_receiver as AppContainer).checkoutAttempts.value
            // A null value makes the call fail with IllegalStateException instead of returning
            // null.
            if (value != null) value else error("Checkout owner не подключён")
        }
        else -> {
            val model = _receiver as CmsStoriesWidgetViewModel
            // When the count is null nothing is sent; otherwise it is narrowed with toInt() and
            // sent as a StoriesShown effect with an empty list.
            model.storiesListSession.loadedStoriesCount?.let {
                model.interactor.effect(CmsStoriesWidgetEffect.InAppStory(Analytics.StoriesShown(it.toInt()), emptyList()))
            }
            Unit
        }
    }
}

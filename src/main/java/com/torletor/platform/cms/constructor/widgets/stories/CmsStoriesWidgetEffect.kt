/*
 * Effects a stories widget can emit: shared base widget effects, in-app story effects with tags,
 * and loaded stories data.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.inappstories.mvi.StoriesEffect

/**
 * Because it is sealed, a when over these three cases needs no else branch.
 */
public sealed interface CmsStoriesWidgetEffect {
    public data class Base(val effect: BaseCmsWidgetEffect) : CmsStoriesWidgetEffect
    public data class InAppStory(val effect: StoriesEffect, val tags: List<String>) : CmsStoriesWidgetEffect
    public data class StoriesDataLoaded(val data: CmsConstructorWidget.Stories) : CmsStoriesWidgetEffect
}

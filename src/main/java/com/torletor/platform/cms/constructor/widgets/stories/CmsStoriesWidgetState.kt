/*
 * Pairs the shared widget base state with the in-app stories state. Generic base reducers can
 * replace the base through copyWithBase and leave storiesState as it was.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.inappstories.InAppStoryState

data class CmsStoriesWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Stories>,
    val storiesState: InAppStoryState
) : WidgetStateWithBase<CmsStoriesWidgetState, CmsConstructorWidget.Stories> {

    /**
     * Replaces only base and keeps storiesState as it was, which lets reduceBase work on this
     * type.
     */
    override fun copyWithBase(base: WidgetBaseState<CmsConstructorWidget.Stories>): CmsStoriesWidgetState {
        return copy(base = base)
    }
}

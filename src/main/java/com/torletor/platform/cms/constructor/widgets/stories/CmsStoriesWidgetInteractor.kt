/*
 * Stories widget model of state and effects that is also a CoroutineScope.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

public interface CmsStoriesWidgetInteractor :
    Model<CmsStoriesWidgetState, CmsStoriesWidgetEffect>, CoroutineScope

/*
 * Exposes the stories widget to the CMS constructor: rendering any widget instance id simply draws
 * the CmsStoriesWidget composable for that id.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidget

public object StoriesWidgetEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsStoriesWidget(id)
    }
}

/*
 * Exposes the header widget as a CMS widget entrypoint, so rendering a widget instance id composes
 * the header widget for that same id.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidget

object CmsHeaderWidgetEntrypointModuleEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(widgetInstanceId: CmsWidgetInstanceId) {
        CmsHeaderWidget(
            id = widgetInstanceId
        )
    }
}

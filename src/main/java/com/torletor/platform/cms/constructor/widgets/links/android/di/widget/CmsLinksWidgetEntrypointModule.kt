/*
 * Provides a CmsWidgetEntrypoint whose Render composes CmsLinksWidget for the given widget
 * instance id.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidget

object CmsLinksWidgetEntrypointModule {
    /**
     * Each call returns a new stateless anonymous entrypoint, so callers may hold or recreate it
     * freely.
     */
    fun provideEntrypoint(): CmsWidgetEntrypoint = object : CmsWidgetEntrypoint {
        @Composable
        override fun Render(id: CmsWidgetInstanceId) {
            CmsLinksWidget(id)
        }
    }
}

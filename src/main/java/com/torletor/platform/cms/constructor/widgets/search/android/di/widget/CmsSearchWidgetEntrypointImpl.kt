/*
 * Plugs the search widget into the CMS constructor's widget rendering.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidget

object CmsSearchWidgetEntrypointImpl : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        // The instance id is forwarded unchanged, and the CmsSearchWidget composable does all the
        // rendering.
        CmsSearchWidget(id)
    }
}

/*
 * Plugs the promocode widget into the CMS constructor: Render draws CmsPromocodeWidget for the
 * given widget instance id and passes the id through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidget

object CmsPromocodeWidgetEntrypointImpl : CmsWidgetEntrypoint {

    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsPromocodeWidget(id = id)
    }
}

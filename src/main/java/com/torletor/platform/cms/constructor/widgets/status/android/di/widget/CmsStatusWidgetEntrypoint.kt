/*
 * Wires the status widget into the constructor's widget entry point: rendering a widget instance
 * id simply composes CmsStatusWidget for that id, with nothing kept in this object.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidget

internal object CmsStatusWidgetEntrypoint : CmsWidgetEntrypoint {

    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsStatusWidget(id)
    }
}

/*
 * Plugs the widget into the CMS constructor's CmsWidgetEntrypoint contract: Render forwards the
 * given widget instance id straight to the CmsStatusOfLatestOrdersWidget composable and adds no
 * state or layout of its own.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidget

internal object CmsStatusOfLatestOrdersWidgetEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsStatusOfLatestOrdersWidget(id = id)
    }
}

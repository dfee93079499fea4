/*
 * Renders the coupons widget for a given CMS widget instance id.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidget

internal object CmsCouponsWidgetEntrypointImpl : CmsWidgetEntrypoint {
    @Composable
    override fun Render(
        id: CmsWidgetInstanceId
    ) {
        // Delegates entirely to the composable and passes the id through unchanged. This object
        // keeps no state of its own.
        CmsCouponsWidget(
            widgetInstanceId = id
        )
    }
}

/*
 * Entry point the CMS constructor calls to draw this widget: Render forwards the widget instance
 * id to the CmsPersonalPromoWidget composable.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidget

public object CmsPersonalPromoWidgetEntrypointImpl : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsPersonalPromoWidget(id = id)
    }
}

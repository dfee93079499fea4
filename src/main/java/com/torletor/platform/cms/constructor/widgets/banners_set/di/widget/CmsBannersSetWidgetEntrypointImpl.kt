/*
 * Lets the CMS constructor draw a banners-set widget instance through the shared
 * CmsWidgetEntrypoint contract.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidget

/**
 * Stateless singleton, so one object serves every instance id.
 */
object CmsBannersSetWidgetEntrypointImpl : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        // Forwards the instance id unchanged to the widget composable.
        CmsBannersSetWidget(id = id)
    }
}

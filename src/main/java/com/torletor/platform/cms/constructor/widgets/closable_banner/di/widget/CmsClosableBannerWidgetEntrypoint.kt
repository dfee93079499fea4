/*
 * Acts as the CMS widget entrypoint for the closable banner: its Render composable draws
 * CmsClosableBannerWidget for a given widget instance id.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidget

public object CmsClosableBannerWidgetEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        // The instance id is forwarded unchanged, and this singleton object holds no state of its
        // own.
        CmsClosableBannerWidget(id = id)
    }
}

/*
 * Supplies a CmsWidgetEntrypoint whose Render composes the banners widget for the given instance
 * id, passing the id through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidget

internal object CmsBannersWidgetEntrypointModule {

    /**
     * Each call builds a new stateless anonymous entrypoint.
     */
    fun provideEntrypoint(): CmsWidgetEntrypoint = object : CmsWidgetEntrypoint {

        @Composable
        override fun Render(id: CmsWidgetInstanceId) {
            CmsBannersWidget(id = id)
        }
    }
}

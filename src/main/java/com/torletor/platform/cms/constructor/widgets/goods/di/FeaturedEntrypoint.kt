/*
 * Connects the CmsWidgetEntrypoint contract to GoodsWidget through a stateless object whose Render
 * forwards the instance id unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object FeaturedEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // The Featured entry constant is the only thing distinguishing this object from the other
        // goods entrypoints.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.Featured)
    }
}

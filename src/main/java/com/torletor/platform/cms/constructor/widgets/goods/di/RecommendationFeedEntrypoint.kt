/*
 * Exposes GoodsWidget through CmsWidgetEntrypoint as a stateless singleton that passes each
 * instance id on unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object RecommendationFeedEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // RecommendationFeed is the single value separating this object from the other goods
        // entrypoints, which share the same call shape.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.RecommendationFeed)
    }
}

/*
 * Stateless singleton implementing CmsWidgetEntrypoint by handing each widget instance id straight
 * to GoodsWidget.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object GoodsEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // This entrypoint selects the Carousel entry, whereas each other goods entrypoint passes a
        // different GoodsWidgetEntry constant.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.Carousel)
    }
}

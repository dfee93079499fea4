/*
 * Stateless singleton implementing CmsWidgetEntrypoint by rendering GoodsWidget for the given
 * instance id.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object SelectionGoodsEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // The SelectionGoods entry constant is the only difference between this object and the
        // other goods entrypoints.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.SelectionGoods)
    }
}

/*
 * Stateless object that fulfils CmsWidgetEntrypoint by delegating to GoodsWidget, forwarding the
 * instance id untouched.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object PurchasedEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // Only the Purchased entry constant sets this apart from the other goods entrypoints,
        // which otherwise make the same call.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.Purchased)
    }
}

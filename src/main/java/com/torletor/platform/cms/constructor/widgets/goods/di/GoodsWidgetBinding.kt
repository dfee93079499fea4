/*
 * Composable rendering contract keyed by widget instance id, offering three entry points for
 * drawing a goods widget whole or as body and sticky-header parts.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

public interface GoodsWidgetBinding {

    @Composable
    public fun Render(id: CmsWidgetInstanceId)
    @Composable
    public fun RenderBody(id: CmsWidgetInstanceId)
    @Composable
    public fun RenderStickyHeader(id: CmsWidgetInstanceId)
}

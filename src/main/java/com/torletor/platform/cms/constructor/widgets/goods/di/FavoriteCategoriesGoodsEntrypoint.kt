/*
 * Stateless singleton that satisfies CmsWidgetEntrypoint by delegating rendering to GoodsWidget,
 * forwarding the given instance id unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidget

public object FavoriteCategoriesGoodsEntrypoint : CmsWidgetEntrypoint {
    @Composable
    public override fun Render(id: CmsWidgetInstanceId) {
        // Passing FavoriteCategories is what makes this entrypoint differ from the other goods
        // entrypoints, which all call GoodsWidget the same way.
        GoodsWidget(id = id, entry = GoodsWidgetEntry.FavoriteCategories)
    }
}

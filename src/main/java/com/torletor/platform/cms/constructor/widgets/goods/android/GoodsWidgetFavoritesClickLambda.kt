/*
 * Forwards a favorites tap for a goods id as a shared effect to the current handler. It adds the
 * screen type from the CmsScreenContext and the stored add/remove source.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetFavoritesClickLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val context: CmsScreenContext,
    private val source: AddRemoveSource
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        // context.screenType is read on each call rather than stored, so the effect carries
        // whatever the context object returns at that moment; the argument order is goodsId,
        // screen type, source.
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Favorites.OnClick(
                    goodsId,
                    context.screenType,
                    source
                )
            )
        )
    }
}

/*
 * Turns a goods id into a navigation effect to the goods details. The page source, screen type and
 * listing name are filled in from the captured screen context.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toGoodsListingName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class SelectionGoodsToDetailsAction(

    private val onNavigate: (GoodsWidgetEffect.Navigation) -> Unit,
    private val context: CmsScreenContext,
    private val sourceName: String,

) : Function1<String, Unit> {

    /**
     * p1 is passed first exactly as received, the two null positional arguments leave those
     * ToGoodsDetails fields empty, and sourceName is passed last.
     */
    override fun invoke(p1: String) {
        onNavigate(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                p1,
                context.toProductPageSource(),
                context.screenType,
                null,
                null,
                context.toGoodsListingName().toLoNaming(),
                sourceName,
            ),
        )
    }
}

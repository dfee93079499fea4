/*
 * Wraps an adult-check result in a shared AdultStatusChanged effect; because its type arguments
 * are Nothing, an instance fits any SharedAdultMiddlewareAdapter factory parameter.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class SharedAdultStatusChangedMapper : (Boolean) -> GoodsWidgetEffect<Nothing, Nothing> {
    override fun invoke(isAdult: Boolean): GoodsWidgetEffect<Nothing, Nothing> {
        return GoodsWidgetEffect.Shared(
            effect = GoodsSharedEffect.AdultStatusChanged(isAdultCheckPassed = isAdult)
        )
    }
}

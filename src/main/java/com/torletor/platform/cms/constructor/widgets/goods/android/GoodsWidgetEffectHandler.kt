/*
 * Acts as a plain function that forwards every widget effect it receives to the view model's
 * interactor.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class GoodsWidgetEffectHandler(
    private val receiver: GoodsWidgetViewModel,
) : (GoodsWidgetEffect) -> Unit {

    override fun invoke(effect: GoodsWidgetEffect) {
        receiver.interactor.effect(effect)
    }
}

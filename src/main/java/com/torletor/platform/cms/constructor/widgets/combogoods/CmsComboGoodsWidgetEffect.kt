/*
 * Events the combo goods widget's store handles: shared base widget events wrapped in Base,
 * goods-click navigation, and delivery of a loaded ComboGoods widget.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsComboGoodsWidgetEffect {

    data class Base(val effect: BaseCmsWidgetEffect) : CmsComboGoodsWidgetEffect

    sealed interface Navigation : CmsComboGoodsWidgetEffect {
        data class GoodsClicked(val goodsId: String) : Navigation
    }

    data class ComboGoodsLoaded(val data: CmsConstructorWidget.ComboGoods) : CmsComboGoodsWidgetEffect
}

/*
 * Holds the combo goods widget's whole state in the shared base state. copyWithBase lets code
 * written against WidgetStateWithBase replace the base and still get this concrete state type
 * back.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsComboGoodsWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.ComboGoods>
) : WidgetStateWithBase<CmsComboGoodsWidgetState, CmsConstructorWidget.ComboGoods> {
    override fun copyWithBase(base: WidgetBaseState<CmsConstructorWidget.ComboGoods>): CmsComboGoodsWidgetState {
        return copy(base = base)
    }
}

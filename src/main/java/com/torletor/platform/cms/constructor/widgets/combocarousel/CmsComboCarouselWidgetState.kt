/*
 * Pairs the carousel's shared widget base state with its combo items state. copyWithBase lets
 * generic base reducers replace only the base while comboItems is kept.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.items.ComboItemsState

data class CmsComboCarouselWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.ComboCarousel>,
    val comboItems: ComboItemsState
) : WidgetStateWithBase<CmsComboCarouselWidgetState, CmsConstructorWidget.ComboCarousel> {

    /**
     * Called by base-level reduction, for example reduceBase. Swapping the base here must leave
     * comboItems unchanged.
     */
    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.ComboCarousel>): CmsComboCarouselWidgetState {
        return copy(base = state)
    }
}

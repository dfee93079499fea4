/*
 * Builds the filter list for a selection goods request from the widget's selected filters, adding
 * a checked discount checkbox filter when only promo goods are shown.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.getSelected

fun CmsConstructorWidget.SelectionGoods.buildSelectionFilters(): List<Filter>? {
    val filters = buildList<Filter> {
        addAll(this@buildSelectionFilters.filters.getSelected())
        if (showOnlyPromoGoods) {
            add(CheckboxFilter("discount", "", FilterType.CHECKBOX, true))
        }
    }
    // Null rather than an empty list is returned when nothing is selected and the promo flag is
    // off.
    return filters.takeIf { it.isNotEmpty() }
}

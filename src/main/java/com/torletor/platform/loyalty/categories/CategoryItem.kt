/*
 * Models the rows of the categories list as either a header row or a cashback category, which
 * carries display data, a selection index and an optional label.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.toggle.values.LoyaltyCategoryLabelExp

sealed class CategoryItem {
    data class Header(val name: Int) : CategoryItem()
    data class CashbackCategory(
        val id: String,
        val title: String,
        val iconUrl: String,
        val pageId: String,
        val selectionIndex: Int,
        val label: LoyaltyCategoryLabelExp?,
        val description: String?,
    ) : CategoryItem()
}

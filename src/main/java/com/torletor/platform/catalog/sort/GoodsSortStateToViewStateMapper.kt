/*
 * Turns the sort state into display state by pairing each button's sort type and selection with a
 * localized title, keeping the button order.
 */
package com.torletor.platform.catalog.sort

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import kotlinx.collections.immutable.toImmutableList

class GoodsSortStateToViewStateMapper(
    private val context: Context
) : (GoodsSortState) -> GoodsSortViewState {
    override fun invoke(goodsSortState: GoodsSortState): GoodsSortViewState {
        // Example: a button whose sort type has ordinal 5 and isSelected true becomes a selected
        // radio button titled with lp_catalog_sort_highest_first.
        val buttonSate =
            goodsSortState.buttonsState.map { buttonData ->
                // Titles are chosen by the position of the sort type in SortType
                val name = when (buttonData.sortType.ordinal) {
                    // Ordinals 0 and 9 share one title, as do 1 and 2. Any ordinal not listed gets
                    // an empty name instead of failing, so reordering or adding SortType entries
                    // quietly changes or blanks titles.
                    0,
                    9,
                    -> context.getString(R.string.lp_catalog_sort_last_standard)
                    1,
                    2,
                    -> context.getString(R.string.lp_catalog_sort_popular)
                    3 -> context.getString(R.string.lp_catalog_sort_alphabet)
                    4 -> context.getString(R.string.lp_catalog_sort_lowest_first)
                    5 ->
                        context.getString(R.string.lp_catalog_sort_highest_first)
                    6 -> context.getString(R.string.lp_catalog_sort_seen_before)
                    7 -> context.getString(R.string.lp_catalog_sort_discount_first)
                    8 -> context.getString(R.string.lp_catalog_sort_rating)
                    else -> ""
                }
                GoodsSortViewState.RadioButtonViewState(
                    name = name,
                    sortType = buttonData.sortType,
                    isSelected = buttonData.isSelected
                )
            }.toImmutableList()

        return GoodsSortViewState(
            buttonsViewState = buttonSate
        )
    }
}

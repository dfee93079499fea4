/*
 * Maps a promo's text and expanded flag into an expandable text block state, choosing both the
 * line limit and the toggle label from that one flag.
 */
package com.torletor.platform.cart.common.utils

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.goods.android.expandabletextdelegate.Expandable
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState

fun mapExpandableTextState(
    title: String?, text: String?,
    expandable: PromoState.Expandable,
    firstVisibleItemIndex: Int,
    context: Context
): ExpandableTextState? {
    // Null or blank text returns null, so no block is built.
    return if (text.isNullOrBlank()) null
    else {
        ExpandableTextState(
            title = title,
            description = text,
            maxLines = when {
                // Expanded removes the limit; collapsed uses firstVisibleItemIndex, so a value of
                // 3 caps the text at three lines.
                expandable.isExpanded -> Int.MAX_VALUE
                else -> firstVisibleItemIndex
            },
            showNutritionText = false,
            expandable = Expandable(
                isVisible = true,
                text = context.getString(if (expandable.isExpanded) R.string.lp_core_goods_android_collapse else R.string.lp_core_goods_android_show_whole)
            ),
        )
    }
}

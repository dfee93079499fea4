/*
 * Draws a horizontal, lazily built row of chips from data, spaced and padded by the app's medium
 * spacing, and passes the tapped chip's couponType to onClick. A shared list state lets an effect
 * scroll the row to the selected chip whenever the selection changes.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppDimens

/**
 * Чипсы для фильтрации между типами активности
 *
 * [modifier] - модификатор
 * [data] - данные для Chips
 * [selectedChips] - выбранный чипс, если null, то прокрутки к нему не будет
 * [onClick] - клик по чипсу, приходит couponType нажатого чипса
 */
@Composable
fun CouponFilterChips(
    modifier: Modifier,
    data: List<CouponChips<Any>>,
    selectedChips: Any?,
    onClick: (Any) -> Unit,
) {
    // The row and the scrolling effect below use this same state.
    val state = rememberLazyListState()

    val mediumSpacing = LocalAppDimens.current.mediumSpacing
    LazyRow(
        modifier = Modifier
            .testTag("ChipsRow")
            .then(modifier),
        state = state,
        contentPadding = PaddingValues(horizontal = mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(mediumSpacing),
    ) {
        // The click handler looks up the first entry whose couponType equals this chip's type and
        // passes that type on.
        items(data) {
            Chips(
                state = it.chipsState,
                modifier = Modifier.testTag("ChipsRow"),
                onClick = {
                    data.firstOrNull { chips -> chips.couponType == it.couponType }?.let { chips ->
                        onClick(chips.couponType)
                    }
                }
            )
        }
    }
    // The key is only selectedChips, so a change to data alone does not scroll again.
    LaunchedEffect(selectedChips) {
        selectedChips?.let { coupon ->
            val indexFiltered = data.indexOfFirst { it.couponType == coupon }
            // A missing type gives -1 and is skipped; if the third entry matches, the row jumps to
            // index 2 without animation.
            if (indexFiltered >= 0) {
                state.scrollToItem(indexFiltered)
            }
        }
    }
}

/*
 * Shows a horizontal, scrollable row of chips: five shimmering placeholders while chips load,
 * otherwise one chip per item in the state. The row records its own width, and each content chip
 * records its layout coordinates, both kept in remembered Compose state. Tapping an unselected
 * chip uses that data to scroll it toward the row's centre before the selection listener is
 * called. Taps are ignored while a selection is in process.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import com.lansatec.core.ui.scrolls.horizontalScrollToCenter
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

@Composable
fun ChipsRow(
    state: ChipsViewState,
    lazyListState: LazyListState,
    listeners: ChipsListeners,
    scope: CoroutineScope,
) {
    // One animated brush is shared by every placeholder, so all of them pulse together.
    val shimmerBrush by fadingInfiniteLoadingAnimationState(
        AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0
        )
    )
    // Holds the row's measured width in pixels, written by onSizeChanged; it stays 0 until the row
    // is first measured.
    val parentWidth = remember {
        mutableStateOf(0)
    }
    // Maps chipsId to that chip's latest coordinates, filled by onGloballyPositioned, so a click
    // can find where its chip sits.
    val childMap = remember {
        mutableStateMapOf<String, LayoutCoordinates>()
    }

    with(LocalAppDimens.current) {
        LazyRow(
            modifier = Modifier
                .padding(bottom = mediumSpacing)
                .onSizeChanged { parentWidth.value = it.width }
                .testTag("ChipsRow"),
            contentPadding = PaddingValues(horizontal = mediumSpacing),
            horizontalArrangement = Arrangement.spacedBy(mediumSpacing),
            state = lazyListState,
        ) {
            // Only the placeholders are shown while loading, so no real chip can be clicked then.
            if (state.isChipsLoading) {
                items(
                    count = 5,
                    key = { _ -> UUID.randomUUID().toString() }
                ) {
                    Chips(
                        state = ChipsState.Loading(shimmerBrush),
                        onClick = {}
                    )
                }
            } else items(
                items = state.chipsItems,
                key = { it.chipsId },
                contentType = { null }
            ) { item ->
                Chips(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Overwritten on each layout pass, so the map holds the chip's
                            // position after scrolling.
                            childMap[item.chipsId] = it
                        }
                        .testTag("ChipItem_${item.chipsId}"),
                    state = ChipsState.Content(
                        data = item.chips
                    ),
                    onClick = {
                        if (!state.chipsSelectingInProcess) {
                            // Only a chip that is not yet selected scrolls; tapping a selected
                            // chip only calls the listener.
                            if (!item.chips.isSelected) {
                                // If the chip has not been laid out yet, there is no entry, so the
                                // scroll is skipped but the selection still runs.
                                childMap[item.chipsId]?.let { layoutCoordinates ->
                                    horizontalScrollToCenter(
                                        layoutCoordinates,
                                        parentWidth.value,
                                        scope,
                                        lazyListState,
                                    )
                                }
                            }
                            // Called for selected and unselected chips alike, after any scroll has
                            // been started.
                            listeners.onChipsSelect(item)
                        }
                    }
                )
            }
        }
    }
}

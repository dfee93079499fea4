package com.torletor.platform.listing.android

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.scrolls.horizontalScrollToCenter
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsPaletteData
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Renders the chips in a full-width wrapping [Multiline] layout with horizontal and bottom padding.
 *
 * @param state The current UI state for the chips.
 * @param listeners Callbacks for chip selection and expansion toggles.
 */
@Composable
fun ChipsMultiline(
    state: ChipsViewState,
    listeners: ChipsListeners,
) {
    Multiline(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = 12.dp,
            ),
        state = state,
        listeners = listeners,
    )
}

/**
 * Renders a single horizontal row of chips that can be horizontally scrolled.
 *
 * This composable handles loading states, selection of chips, and horizontal centering
 * of selected chips.
 * 
 * Key features:
 * - Displays a row of selectable chips.
 * - Handles loading state by showing placeholder [ChipsState.Loading] items.
 * - Centers the selected chip in the view when selection occurs.
 * - Handles automatic selection of the "All" chip if no other chip is selected.
 *
 * @param state The current UI state for the chips, including the list of items and loading status.
 * @param chipsListeners Callbacks for user interactions (e.g., chip selection).
 * @param coroutineScope Coroutine scope used for managing scroll animations.
 * @param chipsLazyListState The state holder for the [LazyRow]'s horizontal scroll position.
 * @param bottomPadding The vertical padding applied to the bottom of the row.
 */
@Composable
fun ChipsRow(
    state: ChipsViewState,
    chipsListeners: ChipsListeners,
    coroutineScope: CoroutineScope,
    chipsLazyListState: LazyListState,
    bottomPadding: Dp = 8.dp,
) {
    val loadingColor = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    // Entries are keyed by chipsId and overwritten on each layout pass. Entries for removed chips
    // remain in the map.
    val coordinatesMap = remember { SnapshotStateMap<String, LayoutCoordinates>() }
    // Stays 0 until the row is first measured, so centering before then works with a zero width.
    var parentWidth by remember { mutableStateOf(0) }
    // This localized label is compared with chip text to find the "All" chip.
    val allChipText = stringResource(id = R.string.lp_core_listing_android_all)
    val rowPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing)
    LazyRow(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .onSizeChanged { parentWidth = it.width }
            .scrollEnabled(!state.isChipsLoading)
            .testTag("ChipsRow"),
        state = chipsLazyListState,
        contentPadding = rowPadding,
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        if (state.isChipsLoading) {
            // Five fixed placeholders share one fading color. Scrolling is disabled while they are
            // shown.
            items(5) {
                Chips(
                    state = ChipsState.Loading(loadingColor.value),
                    onClick = {}
                )
            }
        } else {
            val firstChip = state.chipsItems.firstOrNull()
            val allSelected = state.chipsItems.none { it.chips.isSelected }
            if (firstChip != null && firstChip.chips.text == allChipText && allSelected) {
                // Matches the "All" chip by its localized label, not by id. If nothing is
                // selected, it is marked selected before the items are emitted, so it renders
                // selected on this pass.
                firstChip.chips.isSelected = true
            }

            if (state.chipsItems.isNotEmpty()) {
                items(
                    count = state.chipsItems.size,
                    key = { index -> index.toString() + "_" + state.chipsItems[index].chipsId },
                ) { index ->
                    val chip = state.chipsItems[index]
                    val tag = "ChipItem_${chip.chipsId}"
                    Chips(
                        state = ChipsState.Content(chip.chips),
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                coordinatesMap[chip.chipsId] = coordinates
                            }
                            .testTag(tag),
                        onClick = {
                            if (state.chipsSelectingInProcess.not()) {
                                // Only an unselected chip is centered on tap. An already selected
                                // chip is centered by the selection block below when it enters composition.
                                if (chip.chips.isSelected.not()) {
                                    coordinatesMap[chip.chipsId]?.let {
                                        // Stored coordinates can belong to an item that has
                                        // scrolled out and been disposed. Scrolling is computed
                                        // only from coordinates that are still attached.
                                        if (it.isAttached) {
                                            horizontalScrollToCenter(
                                                it,
                                                parentWidth,
                                                coroutineScope,
                                                chipsLazyListState,
                                            )
                                        }
                                    }
                                }
                                // The listener fires for already selected chips too. Only the
                                // scroll is skipped for them.
                                chipsListeners.onChipsSelect.invoke(chip, index)
                            }
                        }
                    )
                    // Runs once when this selected item enters composition while no selection is
                    // in progress. A selected chip is re-centered whenever it re-enters composition.
                    if (chip.isSelected && state.chipsSelectingInProcess.not()) {
                        LaunchedEffect(chip.chipsId) {
                            val coordinates = snapshotFlow { coordinatesMap[chip.chipsId] }
                                .first { it != null && it.isAttached }
                            if (chip.chips.isSelected && coordinates != null) {
                                horizontalScrollToCenter(
                                    coordinates,
                                    parentWidth,
                                    coroutineScope,
                                    chipsLazyListState,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders an expand / collapse chip with an arrow icon.
 * Used in the multiline chips layout to show or hide the chips that do not fit.
 *
 * @param data The data model for the chip.
 * @param modifier The [Modifier] to be applied to the container.
 * @param maxLines The maximum number of lines of the chip text.
 * @param overflow How overflowing chip text is handled.
 * @param expanded Whether the filters are currently expanded or collapsed.
 * @param onClick Callback triggered when the chip is clicked.
 */
@Composable
fun ExpandChips(
    data: ChipsData,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    expanded: Boolean,
    onClick: () -> Unit
) {
    // Clipping comes before clickable, so the click area follows the chip shape.
    Row(
        modifier = modifier
            .clip(LocalAppShapes.current.chipsShape)
            .border(
                width = 1.dp,
                color = if (data.isSelected) {
                    LocalAppColors.current.mainPrimary
                } else {
                    LocalAppColors.current.mainDisable
                },
                shape = LocalAppShapes.current.chipsShape,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .semantics {
                // The chip text serves as the accessible label, so the arrow icon has no
                // description of its own.
                contentDescription = data.text
                role = Role.Button
            }
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Texts.Footnote1Medium(
            text = data.text,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .testTag(if (data.isSelected) "selected" else "unselected"),
            color = if (data.isSelected) {
                // Falls back to mainPrimary when the palette has no text color.
                data.paletteData.textColor ?: LocalAppColors.current.mainPrimary
            } else {
                LocalAppColors.current.textPrimary
            },
            maxLines = maxLines,
            overflow = overflow,
        )
        Icon(
            painter = painterResource(
                id = if (expanded) {
                    R.drawable.lp_core_uikit_ic_expand_less_24
                } else {
                    R.drawable.lp_core_uikit_ic_expand_more_24
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            tint = LocalAppColors.current.textPrimary,
        )
    }
}

/**
 * Renders chips in a wrapping multiline layout with expand/collapse functionality.
 *
 * This component uses [SubcomposeLayout] to calculate how many chips fit into the available width.
 * When [state.isExpand] is false, it shows a limited number of chips (up to 3 rows) followed by
 * a "show more" chip indicating the number of hidden chips. When [state.isExpand] is true,
 * it shows all chips followed by a "hide chips" chip.
 *
 * @param modifier The [Modifier] to be applied to the layout.
 * @param state The current UI state for the chips.
 * @param listeners Callbacks for chip selection and expansion toggles.
 */
@Composable
fun Multiline(
    modifier: Modifier,
    state: ChipsViewState,
    listeners: ChipsListeners
) {
    val chips = state.chipsItems

    val allChipText = stringResource(id = R.string.lp_core_listing_android_all)
    val firstChip = chips.firstOrNull()
    val allSelected = chips.none { it.chips.isSelected }
    if (firstChip != null && firstChip.chips.text == allChipText && allSelected) {
        firstChip.chips.isSelected = true
    }

    val density = LocalDensity.current
    // Rounded to whole pixels once. It is used both between chips and between rows, so packing and
    // placement agree.
    val spacingPx = with(density) { LocalAppDimens.current.mediumSpacing.roundToPx() }

    val hideChipsText = stringResource(id = R.string.lp_core_listing_hide_chips)

    // Height changes from expanding or collapsing animate over 300 ms.
    SubcomposeLayout(
        modifier = modifier.animateContentSize(animationSpec = tween(durationMillis = 300))
    ) { constraints ->
        val chipConstraints = constraints.copy(minWidth = 0)
        // Chips are measured with minWidth 0, so each keeps its own width even if the parent sets
        // a minimum width.
        val chipsPlaceables = subcompose(MultilineChipsSlot.Chips) {
            state.chipsItems.forEachIndexed { index, chipsItem ->
                Chips(
                    state = ChipsState.Content(chipsItem.chips),
                    modifier = Modifier.testTag("ChipItem_${chipsItem.chipsId}"),
                    onClick = {
                        if (state.chipsSelectingInProcess.not()) {
                            // Taps are ignored while a selection is in progress. The same rule
                            // applies in ChipsRow.
                            listeners.onChipsSelect.invoke(
                                chipsItem,
                                index
                            )
                        }
                    }
                )
            }
        }.map { it.measure(chipConstraints) }

        val rows: List<List<Placeable>> = if (state.isExpand) {
            val collapsePlaceable = subcompose(MultilineChipsSlot.Collapse) {
                ExpandChips(
                    data = ChipsData(hideChipsText, false, null, ChipsPaletteData()),
                    modifier = Modifier.testTag("Chip_collapse"),
                    expanded = true,
                    onClick = listeners.onCollapseClick,
                )
            }.first().measure(chipConstraints)
            val chipWidths = chipsPlaceables.map { it.width }
            val collapseWidth = collapsePlaceable.width
            val maxWidth = constraints.maxWidth
            // With no chips there are no rows, so the collapse chip is not shown even when
            // expanded.
            val packedRows = if (chipWidths.isNotEmpty()) {
                // The collapse chip is packed as one more width after all chips. It flows onto the
                // last row, or onto a new row if it does not fit.
                packChipsIntoRows(chipWidths + collapseWidth, maxWidth, spacingPx)
            } else {
                emptyList()
            }
            // The collapse chip is packed after all chips, so its index equals the chips count
            val collapseIndex = chipsPlaceables.size
            packedRows.map { row ->
                row.map { chipIdx ->
                    if (chipIdx == collapseIndex) collapsePlaceable else chipsPlaceables[chipIdx]
                }
            }
        } else {
            // Reserve the widest possible "show more" chip for the current chips count
            val hiddenCountPlaceholder = if (chipsPlaceables.size <= 0) {
                "0"
            } else {
                "9".repeat(chipsPlaceables.size.toString().length)
            }
            // This chip is only measured, never placed. Its text uses the widest count of the same
            // digit length as the total, e.g. 12 chips give "99". The real "show more" chip is
            // forced to this width, so it cannot outgrow the space reserved for it.
            val reservedPlaceable = subcompose(MultilineChipsSlot.ExpandReserved) {
                ExpandChips(
                    data = ChipsData(
                        stringResource(id = R.string.lp_core_listing_show_chips, hiddenCountPlaceholder),
                        false,
                        null,
                        ChipsPaletteData()
                    ),
                    expanded = false,
                    onClick = {},
                )
            }.first().measure(chipConstraints)
            val chipWidths = chipsPlaceables.map { it.width }
            val expandWidth = reservedPlaceable.width
            val maxWidth = constraints.maxWidth

            val result = if (chipWidths.isEmpty()) {
                MultilineChipsRowsResult(emptyList(), 0)
            } else {
                val packedRows = packChipsIntoRows(chipWidths, maxWidth, spacingPx)
                val maxRows = 3
                if (packedRows.size > maxRows) {
                    val visibleRows = packedRows.take(maxRows).map { it.toMutableList() }
                    val lastRow = visibleRows[maxRows - 1]
                    // Drop chips from the last visible row until the "show more" chip fits after it
                    while (lastRow.isNotEmpty()) {
                        val currentWidth = if (lastRow.isEmpty()) {
                            expandWidth
                        } else {
                            var w = 0
                            lastRow.forEachIndexed { i, idx ->
                                if (i > 0) w += spacingPx
                                w += chipWidths[idx]
                            }
                            // Example with widths 100 and 80, spacing 8 and expand 90: 100 + 8 +
                            // 80 + 8 + 90 = 286. With maxWidth 280 the 80 chip is dropped, giving
                            // 198, which fits. If every chip is dropped, the row keeps only the
                            // "show more" chip.
                            w + spacingPx + expandWidth
                        }
                        if (currentWidth <= maxWidth) break
                        lastRow.removeAt(lastRow.size - 1)
                    }
                    // The hidden count covers rows past the third plus chips dropped from the
                    // third row. For example, 20 chips with 14 visible show "6".
                    val visibleCount = visibleRows.sumOf { it.size }
                    MultilineChipsRowsResult(
                        visibleRows.map { it.toList() },
                        chipWidths.size - visibleCount
                    )
                } else {
                    // Up to three rows fit, so every chip is shown and no "show more" chip is
                    // created.
                    MultilineChipsRowsResult(packedRows, 0)
                }
            }

            val expandPlaceable = if (result.hiddenCount > 0) {
                // Subcomposed only when chips are hidden, so the slot is absent otherwise.
                subcompose(MultilineChipsSlot.Expand) {
                    ExpandChips(
                        data = ChipsData(
                            stringResource(
                                id = R.string.lp_core_listing_show_chips,
                                result.hiddenCount.toString()
                            ),
                            false,
                            null,
                            ChipsPaletteData()
                        ),
                        modifier = Modifier
                            .testTag("Chip_expand")
                            .width(with(density) { reservedPlaceable.width.toDp() }),
                        expanded = false,
                        onClick = listeners.onExpandClick,
                    )
                }.first().measure(chipConstraints)
            } else {
                null
            }

            result.chipRows.mapIndexed { rowIndex, row ->
                val rowPlaceables = row.map { chipIdx -> chipsPlaceables[chipIdx] }
                // With hiddenCount > 0 there were more than three rows. This is therefore the
                // shortened third row, which already has room for the "show more" chip.
                if (expandPlaceable != null && rowIndex == result.chipRows.size - 1) {
                    rowPlaceables + expandPlaceable
                } else {
                    rowPlaceables
                }
            }
        }

        // Every row uses the height of the first chip. Rows are assumed to have equal height.
        val rowHeight = chipsPlaceables.firstOrNull()?.height
            ?: rows.firstOrNull()?.firstOrNull()?.height
            ?: 0
        // Example with 3 rows, height 32 and spacing 8: 3 * 32 + 2 * 8 = 112. Zero rows give
        // height 0.
        val totalHeight = if (rows.isNotEmpty() && rowHeight > 0) {
            (rows.size - 1) * spacingPx + rowHeight * rows.size
        } else {
            0
        }

        // The layout always takes the full maximum width. Only its height depends on the rows.
        layout(constraints.maxWidth, totalHeight) {
            rows.forEachIndexed { rowIndex, row ->
                var x = 0
                val y = rowIndex * rowHeight + rowIndex * spacingPx
                row.forEach { p ->
                    p.placeRelative(x = x, y = y)
                    // Chips are placed left to right with the same spacing used in packing.
                    // placeRelative mirrors them in right-to-left layouts.
                    x += p.width + spacingPx
                }
            }
        }
    }
}

private enum class MultilineChipsSlot {
    Chips,
    Collapse,
    ExpandReserved,
    Expand,
}

/*
 * Two composables draw a row of tabs with a highlight that slides beneath the selected one.
 * AnimatedTabs keeps two remembered states: the selected tab's bounds and the largest tab height
 * measured so far. Each tab updates both from its layout position whenever it is placed.
 * SelectedTabBox reads the bounds, draws nothing until they are set, and animates only the
 * horizontal position toward each new left edge.
 */
package com.torletor.uikit.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Row of equally weighted tabs on a secondary background.
 * A highlight box slides horizontally to the bounds of the selected tab;
 * all tabs share the height of the tallest one.
 */
@Composable
fun <T> AnimatedTabs(
    list: List<T>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.(T) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.tabShape.container,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Rect.Zero means that no selected tab has been measured yet, and SelectedTabBox skips
        // drawing while it holds that value.
        val selectedBounds = remember { mutableStateOf(Rect.Zero) }
        // This value only grows, because it is written only when a taller tab is measured.
        val maxHeight = remember { mutableFloatStateOf(0f) }

        // It is placed before the Row, so the highlight is drawn behind the tab contents.
        SelectedTabBox(selectedBounds)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // With weight 1f and fill true, every tab gets an equal share of the row's width.
            list.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .padding(LocalAppDimens.current.smallSpacing)
                        .weight(weight = 1f, fill = true)
                        .onGloballyPositioned { coordinates ->
                            if (maxHeight.floatValue < coordinates.boundsInParent().run { bottom - top }) {
                                // For example, with tabs 40 px and 48 px tall, this holds 48 once
                                // both tabs have been placed.
                                maxHeight.floatValue = coordinates.boundsInParent().run { bottom - top }
                            }
                            if (index == selectedIndex) {
                                // Stretch the selected bounds to the tallest tab seen so far
                                selectedBounds.value = if (maxHeight.floatValue > coordinates.boundsInParent().run { bottom - top }) {
                                    // This keeps the tab's top-left corner and width and replaces
                                    // its height. Bounds from (0,8) to (100,48) with a maximum of
                                    // 48 become a 100×48 rect at (0,8).
                                    Rect(
                                        offset = coordinates.boundsInParent().topLeft,
                                        size = Size(
                                            width = coordinates.boundsInParent().run { right - left },
                                            height = maxHeight.floatValue,
                                        )
                                    )
                                } else {
                                    // When the selected tab is itself the tallest, its own bounds
                                    // are used unchanged.
                                    coordinates.boundsInParent()
                                }
                            }
                        }
                        .clickableWithoutIndication { onTabClick(index) },
                    contentAlignment = Alignment.Center,
                    content = { content(item) },
                )
            }
        }
    }
}

@Composable
fun SelectedTabBox(
    state: MutableState<Rect>,
) {
    // Because this return comes before remember, the Animatable is created with the first measured
    // left edge, so the highlight does not slide in from x = 0.
    val rect = state.value.takeIf { it != Rect.Zero } ?: return

    // Width and height are converted to dp with no animation, so a size change takes effect at
    // once.
    val widthDp = with(LocalDensity.current) { (rect.right - rect.left).toDp() }
    val heightDp = with(LocalDensity.current) { (rect.bottom - rect.top).toDp() }

    // Horizontal position in pixels
    val startX = remember { Animatable(rect.left) }

    // This is keyed on the whole rect, so any change in the bounds starts a new animation and
    // cancels the one still running.
    LaunchedEffect(rect) {
        startX.animateTo(rect.left)
    }

    // The vertical padding equals the tabs' smallSpacing padding. The x offset is in pixels and is
    // read inside the offset lambda during placement, and y stays at 0.
    Box(
        modifier = Modifier
            .padding(
                vertical = LocalAppDimens.current.smallSpacing,
            )
            .offset { IntOffset(x = startX.value.toInt(), y = 0) }
            .width(widthDp)
            .height(heightDp)
            .clip(shape = LocalAppShapes.current.tabShape.cell)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )

    )
}

/*
 * Lays out a horizontally swipeable row whose background stays still while the foreground content
 * slides with the drag. It is built on Material's swipeable modifier, with a rest anchor and an
 * anchor one full width away in each enabled direction. On each composition, the current rounded
 * offset and the one stored from the previous composition are checked against fixed pixel ranges,
 * and the next DismissSwitcher value is reported through onSwitch. The state only moves from
 * Default to FixedZone, Fixed, UnFixedZone and back to Default if each reported value comes back
 * as switcher on a later composition. While the switcher is Fixed or UnFixedZone, the content is
 * pinned at x = -280 instead of following the drag.
 */
package com.torletor.platform.cart.finish.content.swipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SwipeToDismiss(
    state: DismissState,
    modifier: Modifier,
    directions: Set<DismissDirection>,
    thresholds: (DismissDirection) -> ThresholdConfig,
    switcher: DismissSwitcher,
    onSwitch: (DismissSwitcher) -> Unit,
    background: @Composable RowScope.() -> Unit,
    dismissContent: @Composable RowScope.() -> Unit
) {
    // Rounded offset from the previous composition, used to tell which way the item is moving.
    val previewOffset = remember { IntArray(1) }
    BoxWithConstraints(modifier) {
        // Full available width in pixels; it is both the distance to each dismissed anchor and the
        // basis for resistance.
        val width = constraints.maxWidth.toFloat()

        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

        // Rest at 0 is always present, and each enabled direction adds one anchor a full width
        // away; width 1080 with both directions gives 0, 1080 and -1080.
        val anchors = mutableMapOf(0f to DismissValue.Default)
        if (DismissDirection.StartToEnd in directions)
            anchors += width to DismissValue.DismissedToEnd
        if (DismissDirection.EndToStart in directions)
            anchors += -width to DismissValue.DismissedToStart

        // A disabled direction gets factor 20 instead of 10 on its side, so overdrag past 0 that
        // way meets stronger resistance; factorAtMin covers the negative EndToStart side and
        // factorAtMax the positive side.
        val resistance =
            ResistanceConfig(
                basis = width,
                factorAtMin = if (DismissDirection.EndToStart !in directions) 20f else 10f,
                factorAtMax = if (DismissDirection.StartToEnd !in directions) 20f else 10f
            )

        val swipeable = Modifier.swipeable(
            state = state,
            anchors = anchors,
            thresholds = { a, b ->
                val to = when {
                    a == b && a == DismissValue.Default -> null
                    a == b && a == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    a == b && a == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    a == DismissValue.Default && b == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    a == DismissValue.Default && b == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    a == DismissValue.DismissedToEnd && b == DismissValue.Default -> DismissDirection.StartToEnd
                    a == DismissValue.DismissedToStart && b == DismissValue.Default -> DismissDirection.EndToStart
                    else -> null
                }
                thresholds(to!!)
            },
            orientation = Orientation.Horizontal,
            enabled = state.currentValue == DismissValue.Default,
            reverseDirection = isRtl,
            resistance = resistance
        )

        // Read during composition for the switcher checks; the offset lambdas below read
        // state.offset again at placement time, so following content moves between recompositions.
        val offset = state.offset

        Box(
            modifier = swipeable,
            contentAlignment = Alignment.TopStart,
        ) {

            // The background fills the Box, whose size comes from the content row.
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                background()
            }

            // From Default, entering -600..-280 reports FixedZone; for example, -300.4 rounds to
            // -300. The content still follows the drag on this frame.
            if (switcher == DismissSwitcher.Default && offset.value.roundToInt() in -600..-280) {
                onSwitch(DismissSwitcher.FixedZone)
                Row(
                    modifier = Modifier.offset {
                        IntOffset(
                            x = state.offset.value.roundToInt(),
                            y = 0,
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    dismissContent()
                }

            } else if (switcher == DismissSwitcher.FixedZone && previewOffset[0] < offset.value.roundToInt() && offset.value.roundToInt() in -350..-260) {
                // FixedZone advances only when the offset grew since the last composition, meaning
                // it is moving back toward 0, and it lies in -350..-260; a previous -330 and a
                // current -300 qualify, and the content jumps to -280 at once.
                onSwitch(DismissSwitcher.Fixed)
                Row(
                    modifier = Modifier.offset {
                        IntOffset(
                            x = -280,
                            y = 0,
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    dismissContent()
                }
            } else if (switcher == DismissSwitcher.Fixed || switcher == DismissSwitcher.UnFixedZone) {
                // Fixed and UnFixedZone both hold the content at -280 whatever the swipe offset
                // is.
                Row(
                    modifier = Modifier.offset {
                        IntOffset(
                            x = -280,
                            y = 0,
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    dismissContent()
                }
            } else {
                // Every other case, including FixedZone outside its window, lets the content
                // follow the swipe offset.
                Row(
                    modifier = Modifier.offset {
                        IntOffset(
                            x = state.offset.value.roundToInt(),
                            y = 0,
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    dismissContent()
                }
            }

            // Once the swipe settles exactly at 0 while Fixed, UnFixedZone is reported; the
            // content stays pinned until the switcher becomes Default.
            if (switcher == DismissSwitcher.Fixed && offset.value == 0f) {
                onSwitch(DismissSwitcher.UnFixedZone)
            }

            // From UnFixedZone, a state.direction of exactly 1 or -1 reports Default, which
            // releases the pin.
            if ((state.direction == 1f || state.direction == -1f) && switcher == DismissSwitcher.UnFixedZone) {
                onSwitch(DismissSwitcher.Default)
            }

            // Stored last, after every branch has compared against the previous value, so the next
            // composition sees this frame's offset.
            previewOffset[0] = offset.value.roundToInt()
        }
    }
}

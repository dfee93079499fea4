/*
 * Renders a grid of brand switch buttons, one for each target in the RuntimeBrandSwitchViewState.
 * Tapping a target that is not active sends StartPageEffect.RuntimeBrand.SwitchTo through
 * onEffect, so the switch itself happens wherever that effect is handled. The isCompact flag
 * changes the padding, the height and the colors.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.startpage.startpage.RuntimeBrandSwitchViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun RuntimeBrandSwitchSection(
    state: RuntimeBrandSwitchViewState,
    isCompact: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // With no targets nothing is emitted at all, not even the top padding or the test tag.
    if (state.targets.isEmpty()) {
        return
    }

    val horizontalPadding = if (isCompact) {
        12.dp
    } else {
        LocalAppDimens.current.largeSpacing
    }
    val cornerRadius = 16.dp
    val rowHeight = if (isCompact) 50.dp else 64.dp
    val contentPadding = 12.dp
    val titleMaxLines = 1
    // Each row holds at most two boxes with weight 1f, so they split the row equally; with three
    // targets, the first two share a row and the third fills the next row alone.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .padding(top = LocalAppDimens.current.mediumSpacing)
            .fillMaxWidth()
            .testTag("RuntimeBrandSwitch"),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        maxItemsInEachRow = 2,
    ) {
        // Active targets, and every target in compact mode, get the secondary background; only
        // inactive targets in the regular layout are blue.
        state.targets.forEachIndexed { _, target ->
            val containerColor = if (target.isActive || isCompact) {
                LocalAppColors.current.backgroundSecondary
            } else {
                LocalAppColors.current.secondaryBlue
            }

            // Clipping before the background cuts the rectangular fill to the rounded corners; the
            // active target's click is disabled, so tapping the current brand sends no effect.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(rowHeight)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(
                        color = containerColor,
                        shape = RectangleShape
                    )
                    .clickable(
                        enabled = !target.isActive,
                        onClick = {
                            onEffect(
                                StartPageEffect.RuntimeBrand.SwitchTo(target.applicationType)
                            )
                        }
                    )
                    .padding(horizontal = contentPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                Texts.Headline(
                    text = target.title,
                    modifier = Modifier,
                    maxLines = titleMaxLines
                )
            }
        }
    }
}

/*
 * Renders a titled block of removable suggestion chips: a header row with a headline and a
 * tappable text button, then chips that wrap across rows. FlowRowClosableSuggests reads the title,
 * button text and suggest strings from the view state. It hands each string back through the click
 * and close callbacks, so the caller decides what happens when a chip is tapped or closed.
 * ClosableSuggest draws one chip, and FlowRowLayout measures the chips and packs them greedily
 * into rows with fixed gaps.
 */
package com.torletor.uikit.components.suggests

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun FlowRowClosableSuggests(
    modifier: Modifier = Modifier,
    spacing: Dp = 14.dp,
    state: FlowRowClosableSuggestsViewState,
    suggestShown: () -> Unit,
    onButtonClick: () -> Unit,
    onSuggestClick: (String) -> Unit,
    onSuggestClose: (String) -> Unit
) {
    // Nothing is drawn for an empty list, not even the header. This also guarantees FlowRowLayout
    // at least one child, which its height calculation needs because it reads first().
    if (state.suggests.isEmpty()) return
    // Keyed on the list, so suggestShown runs when the chips first appear and again whenever an
    // unequal list arrives, not on every recomposition.
    LaunchedEffect(key1 = state.suggests) {
        suggestShown()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = spacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Texts.Headline(state.title)
            val button = state.btnTitle
            // Clickable with indication = null, so the button shows no ripple; the interaction
            // source is remembered so it survives recomposition.
            Texts.Footnote1SemiBold(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onButtonClick
                ),
                text = button,
                color = LocalAppColors.current.mainPrimary,
            )
        }
        FlowRowLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            state.suggests.forEach { suggest ->
                ClosableSuggest(
                    suggest = suggest,
                    onClick = { onSuggestClick(suggest) },
                    onClose = { onSuggestClose(suggest) }
                )
            }
        }
    }
}

@Composable
fun ClosableSuggest(
    suggest: String,
    onClick: () -> Unit,
    onClose: () -> Unit
) {
    val description = stringResource(R.string.lp_core_uikit_a11y_close_button)
    // Order matters: clip comes before clickable and background, so both the touch ripple and the
    // fill take the chip shape.
    Row(
        modifier = Modifier
            .height(32.dp)
            .clip(LocalAppShapes.current.chipsShape)
            .clickable(
                onClick = onClick
            )
            .background(
                color = LocalAppColors.current.secondaryBlue,
                shape = RectangleShape
            )
            .padding(start = 12.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false lets a long label shrink to leave room for the close icon
        // instead of pushing it out, while a short label keeps its natural width.
        Texts.Footnote1SemiBold(
            modifier = Modifier.weight(1f, fill = false),
            text = suggest,
            color = LocalAppColors.current.mainPrimary,
            maxLines = 1
        )
        val tint = LocalAppColors.current.mainPrimary
        // The icon has its own clickable, so a tap on it calls onClose rather than the chip's
        // onClick. Its accessibility label comes from the semantics modifier, hence
        // contentDescription = null on the Icon itself.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .semantics { contentDescription = description }
                .clickable(
                    onClick = onClose
                ),
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = null,
            tint = tint,
        )
    }
}

/** Lays children out left to right, wrapping to a new row when the width runs out. */
@Composable
fun FlowRowLayout(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val horizontalSpacing = 12.dp
    val verticalSpacing = 8.dp
    with(LocalDensity.current) {
        // Spacings are converted to whole pixels by truncation; at density 2.75, for example,
        // 12.dp gives 33 px and 8.dp gives 22 px.
        val horizontal = horizontalSpacing.toPx().toInt()
        val vertical = verticalSpacing.toPx().toInt()
        // Remembered on the pixel values, so the policy is rebuilt only when a density change
        // alters them.
        val measure = remember(horizontal, vertical) {
            MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
                val pass = constraints.copy(minWidth = 0)
                val placeables = measurables.map { measure -> measure.measure(pass) }
                val width = constraints.maxWidth
                val rows = mutableListOf<List<Placeable>>()
                var row = mutableListOf<Placeable>()
                var remainingWidth: Int = width
                // Greedy packing, with each fitted chip also reserving the gap before the next
                // one. For example, with width 300, gap 12 and chips 100, 120, 90: remaining goes
                // 300 → 188 → 56, then 90 > 56 starts a second row with 198 left.
                placeables.forEach { placeable ->
                    if (placeable.width <= remainingWidth) {
                        row.add(placeable)
                        remainingWidth = remainingWidth.minus(placeable.width.plus(horizontal))
                    } else {
                        rows.add(row)
                        row = mutableListOf()
                        row.add(placeable)
                        remainingWidth = width - placeable.width - horizontal
                    }
                }
                rows.add(row)
                // Every row takes the first child's height, which matches chips that all share a
                // fixed 32.dp height. The total adds one gap between each pair of rows: two rows
                // of 88 px with a 22 px gap give 198.
                val rowHeight = placeables.first().height
                val height = rowHeight * rows.size + (rows.size - 1) * vertical
                // The layout always claims the full maxWidth, however much of it the rows use.
                layout(width, height) {
                    rows.forEachIndexed { i, row ->
                        val rowY = i * rowHeight + vertical * i
                        var rowX = 0
                        row.forEach { placeable ->
                            placeable.placeRelative(x = rowX, y = rowY)
                            rowX += placeable.width + horizontal
                        }
                    }
                }
            }
        }
        Layout(
            modifier = modifier,
            measurePolicy = measure,
            content = content
        )
    }
}

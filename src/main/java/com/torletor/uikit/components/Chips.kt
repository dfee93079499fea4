/*
 * Draws one chip of the UI kit from a ChipsState. Chips checks which variant the state is and
 * hands off to a private renderer: a fixed-size placeholder while loading, or a bordered,
 * clickable label with an optional icon for content. Colours and the chip outline come from the
 * LocalAppColors and LocalAppShapes composition locals, so the chip follows whatever theme
 * provides them. Selection drives the border colour, the text colour and a test tag.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes

/**
 * Picks a renderer by the runtime type of state and passes the same modifier to it; onClick goes
 * to the content and suggest renderers, but not to the loading placeholder, which takes no click
 * handler.
 */
@Composable
fun Chips(
    state: ChipsState,
    modifier: Modifier = Modifier,
    mode: ChipsMode = ChipsMode.WITHOUT_CROSS_WHEN_SELECTED,
    onClick: () -> Unit,
) {
    when (state) {
        is ChipsState.Loading -> LoadingChips(
            color = state.color,
            modifier = modifier
        )
        is ChipsState.Content -> LoadedChips(
            data = state.data,
            modifier = modifier,
            onClick = onClick
        )
        is ChipsState.SuggestContent -> SuggestChips(
            modifier = modifier,
            onClick = onClick
        )
    }
}

/**
 * Chips never passes maxLines or overflow, so its labels always stay on one line and end in an
 * ellipsis when too long.
 */
@Composable
private fun LoadedChips(
    data: ChipsData,
    modifier: Modifier,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: () -> Unit,
) {
    // The shape is read once so that the clip and the border trace the same outline.
    val chipShape = LocalAppShapes.current.chipsShape
    val paletteData = data.paletteData
    // Padding comes after the border and clickable in the chain, so the 8dp horizontal inset lies
    // inside both the bordered and the clickable area.
    Row(
        modifier = modifier
            .clip(chipShape)
            .border(
                width = 1.dp,
                color = if (data.isSelected) {
                    LocalAppColors.current.mainPrimary
                } else {
                    LocalAppColors.current.mainDisable
                },
                shape = chipShape
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .semantics {
                // Screen readers announce the chip's own text as its label and treat it as a
                // button.
                contentDescription = data.text
                role = Role.Button
            }
            .padding(
                horizontal = 8.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Without an image the column holds only the text.
            if (data.image != null) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When paletteData.color is null no filter is applied and the painter keeps
                    // its own colours; otherwise SrcIn repaints every drawn pixel in that colour
                    // and keeps its alpha.
                    Image(
                        painter = data.image,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = paletteData.color?.let { color ->
                            androidx.compose.ui.graphics.ColorFilter.tint(
                                color,
                                androidx.compose.ui.graphics.BlendMode.SrcIn
                            )
                        }
                    )
                }
            }
            // A selected chip uses the palette text colour, or mainPrimary if that is null; an
            // unselected chip always uses textPrimary. For example, isSelected true with textColor
            // null gives mainPrimary and the test tag "selected".
            val (color, affix) = if (data.isSelected) {
                (paletteData.textColor ?: LocalAppColors.current.mainPrimary) to "selected"
            } else {
                LocalAppColors.current.textPrimary to "unselected"
            }
            Texts.Footnote1Medium(
                data.text, modifier = Modifier
                    .padding(
                        vertical = 6.dp
                    )
                    .testTag(affix),
                color = color,
                maxLines = maxLines,
                overflow = overflow
            )
        }
    }
}

/**
 * A 78 by 32 dp block filled with the given colour in the chip shape; it has no children, so its
 * padding has no visible effect.
 */
@Composable
private fun LoadingChips(modifier: Modifier, color: Color) {
    Box(
        modifier = modifier
            .size(width = 78.dp, height = 32.dp)
            .background(
                color = color,
                shape = LocalAppShapes.current.chipsShape
            )
            .padding(
                horizontal = 8.dp
            )
    )
}

@Composable
private fun SuggestChips(modifier: Modifier, onClick: () -> Unit) {
    val chipShape = LocalAppShapes.current.chipsShape
    modifier
        .clip(chipShape)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
        .semantics {
            throw NullPointerException()
        }
    // Suggest chips have nothing to render and always fail
    throw NullPointerException()
}

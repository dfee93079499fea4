/*
 * Draws a button on a Material Surface whose background and content colors follow only the enabled
 * flag, while loading or ignoreClicks also stop it from reacting. Content is laid out in a
 * centered Row that uses the theme's button text style and a minimum size. OutlinedButtonDrawing
 * forwards every argument to ButtonDrawing unchanged, passing loading on as isLoading.
 */
package com.torletor.uikit.drawings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Colors are chosen from colors by enabled alone. A loading button, or one ignoring clicks, has
 * its Surface disabled but keeps its enabled colors, so it does not look greyed out.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ButtonDrawing(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    ignoreClicks: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape,
    border: BorderStroke? = null,
    colors: DefaultButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    isLoading: Boolean = false,
    contentModifier: Modifier? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Used instead of onClick while clicks are ignored
    val noOp: () -> Unit = remember { {} }

    // rememberUpdatedState keeps the delegated value current on each recomposition. The choice is
    // between the normal and disabled color, e.g. enabled=false gives disabledContentColor.
    val contentColor by rememberUpdatedState(
        newValue = if (enabled) colors.contentColor else colors.disabledContentColor
    )
    val backgroundColor by rememberUpdatedState(
        newValue = if (enabled) colors.backgroundColor else colors.disabledBackgroundColor
    )

    // While loading or ignoring clicks, the Surface gets the noOp lambda and enabled=false
    // together, so a tap has no effect. Elevation is fixed at zero.
    Surface(
        onClick = if (ignoreClicks || isLoading) noOp else onClick,
        modifier = modifier,
        enabled = enabled && !ignoreClicks && !isLoading,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = 0.dp,
        interactionSource = interactionSource
    ) {
        // The Surface gets the content color at full alpha, and the real alpha goes through
        // LocalContentAlpha. For example, a color with alpha 0.38 becomes an opaque contentColor
        // plus LocalContentAlpha 0.38.
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            ProvideTextStyle(MaterialTheme.typography.button) {
                // A given contentModifier replaces the plain Modifier at the start of the chain.
                // defaultMinSize comes before padding, so the minimum width and height include the
                // padding.
                Row(
                    (contentModifier ?: Modifier)
                        .defaultMinSize(
                            minWidth = ButtonDefaults.MinWidth,
                            minHeight = ButtonDefaults.MinHeight
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}

/**
 * Passes every argument straight to ButtonDrawing, with loading mapped to isLoading.
 */
@Composable
fun OutlinedButtonDrawing(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    ignoreClicks: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape,
    border: BorderStroke? = null,
    colors: DefaultButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    loading: Boolean = false,
    contentModifier: Modifier? = null,
    content: @Composable RowScope.() -> Unit
) = ButtonDrawing(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    ignoreClicks = ignoreClicks,
    interactionSource = interactionSource,
    shape = shape,
    border = border,
    colors = colors,
    contentPadding = contentPadding,
    isLoading = loading,
    contentModifier = contentModifier,
    content = content
)

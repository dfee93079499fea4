/*
 * Draws the inner content of a secondary battery button for the given Secondary state, picking one
 * of four visuals: a single-line bold caption, a small progress spinner, a delete icon or an info
 * icon. Each is tinted with the theme's mainPrimary color, and both icons take their artwork from
 * the supplied Painters.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

private class BatteryButtonsSecondaryContent(
    private val secondary: BatteryButtons.BatteryState.Secondary,
    private val painters: BatteryButtons.Painters,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (secondary) {
            is BatteryButtons.BatteryState.Secondary.Text -> {
                // Kept to one centered line; a longer title is cut with an ellipsis instead of
                // growing the button.
                Texts.Footnote1Bold(
                    text = secondary.title,
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            BatteryButtons.BatteryState.Secondary.Loading -> {
                // Size and stroke width both come from LocalAppDimens, so the spinner follows the
                // theme's loader metrics.
                CircularProgressIndicator(
                    modifier = Modifier.size(LocalAppDimens.current.miniButtonLoaderSize),
                    color = LocalAppColors.current.mainPrimary,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                )
            }
            BatteryButtons.BatteryState.Secondary.DeleteIcon -> {
                Icon(
                    painter = painters.deleteIconPainter(),
                    contentDescription = "",
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
            is BatteryButtons.BatteryState.Secondary.InfoIcon -> {
                // Only the painter is used, so whatever the InfoIcon case carries does not change
                // what is drawn.
                Icon(
                    painter = painters.infoIconPainter(),
                    contentDescription = "",
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
        }
    }
}

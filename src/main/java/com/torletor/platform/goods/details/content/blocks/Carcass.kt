/*
 * Lays out a row with a leading slot that is not clickable and a trailing row that is one tap
 * target. The trailing row holds the caller's content followed by a tinted right chevron.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun ClickableCarcass(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
    carcassPart: @Composable RowScope.() -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Placed outside the clickable row, so taps on this slot never fire onClick.
        carcassPart()
        // Remembered so the same source survives recomposition; with indication = null, the row
        // stays clickable but shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // fillMaxHeight stretches the tap area to the height the outer row allows.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            content()
            // SrcIn keeps the icon's shape but paints it wholly in the theme's mainPrimary color.
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = "",
                colorFilter = BlendModeColorFilter(LocalAppColors.current.mainPrimary, BlendMode.SrcIn)
            )
        }
    }
}

/*
 * Draws a clickable icon tile with a caption beneath it in a horizontally centered column. The
 * icon's modifier chain handles background, clipping, clicks, padding and size in that order. The
 * asImage flag chooses between an untinted Image and a tinted Icon. All colors come from an
 * IconButtonUiKitColors scheme read during composition.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

@Composable
fun IconButtonUiKit(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    colors: IconButtonUiKitColors = IconButtonUiKitColors.Light,
    size: Dp = LocalAppDimens.current.iconsMediumSize,
    onClick: () -> Unit,
    enabled: Boolean = true,
    asImage: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order matters here: clickable comes after clip so the ripple stays inside the icon
        // shape, and padding comes after clickable so the 12dp ring is part of the touch area.
        // requiredSize forces the drawable to exactly size whatever the incoming constraints, so
        // the tile measures size plus 24dp on each axis. The testTag lets UI tests find the tile.
        val iconModifier = modifier
            .testTag("Icon")
            .background(colors.background(), LocalAppShapes.current.buttonShape)
            .clip(LocalAppShapes.current.iconButtonShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp)
            .requiredSize(size = size)
        // With asImage set, the drawable keeps its own colors; otherwise Icon tints it with
        // colors.icon().
        if (asImage) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = iconModifier
            )
        } else {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = iconModifier,
                tint = colors.icon()
            )
        }
        // The gap between tile and caption comes from the theme's mediumSpacing dimension.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        Texts.Footnote1Medium(
            text = text,
            color = colors.text()
        )
    }
}

/*
 * Draws an icon filling a square box of the given size and, if a badge drawable is given, overlays
 * a smaller badge image in the bottom end corner. The badge size defaults to half the icon size,
 * so a 48dp icon gets a 24dp badge.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

@Composable
fun IconWithCornerBadge(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    @DrawableRes badgeRes: Int? = null,
    size: Dp = LocalAppDimens.current.iconsLargeSize,
    badgeSize: Dp = size / 2,
    badgeOffset: Dp = 2.dp
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // A null contentDescription marks both images as decorative, so accessibility services
        // skip them.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(fraction = 1f)
        )

        // Only the base icon is drawn when badgeRes is null.
        if (badgeRes != null) {
            // align pins the badge to BottomEnd, then offset moves it toward the end edge by
            // badgeOffset, so with the default 2dp it sticks slightly out past the box.
            Image(
                painter = painterResource(badgeRes),
                contentDescription = null,
                modifier = Modifier
                    .size(badgeSize)
                    .align(Alignment.BottomEnd)
                    .offset(x = badgeOffset)
            )
        }
    }
}

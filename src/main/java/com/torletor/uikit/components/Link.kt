/*
 * Draws a tappable text link: small semibold text of up to six lines on a shaped blue background,
 * using the app's theme colors and shapes.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes

@Composable
fun Link(text: String, modifier: Modifier = Modifier, visible: Boolean = true, onClick: () -> Unit, )
{
    // Modifier order matters here: background and clip share one shape so the click ripple stays
    // inside it, and padding comes after clickable so the padded area is tappable too.
    Texts.Footnote1SemiBold(modifier = modifier
        .background(
            color = LocalAppColors.current.secondaryBlue,
            shape = LocalAppShapes.current.linkShape
        )
        .clip(shape = LocalAppShapes.current.linkShape)
        .clickable(onClick = onClick)
        .padding(horizontal = 12.dp, vertical = 6.dp)
        .testTag("GoodsReview"), color = LocalAppColors.current.mainPrimary,
        maxLines = 6,
        text = text
    )
}

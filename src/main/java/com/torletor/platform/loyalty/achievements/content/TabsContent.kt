/*
 * Renders the label of one tab as a single-line title, optionally followed by a small badge. The
 * first value of the pair is the title. The second value, when it is not null, becomes the badge
 * text. The row centers itself inside the tab's Box, and its color and font come from theme
 * locals.
 */
package com.torletor.platform.loyalty.achievements.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize

@Composable
internal fun BoxScope.TabsContent(label: Pair<String, String?>) {
    // amount is nullable, and a null value leaves out the badge entirely rather than drawing an
    // empty one.
    val (title, amount) = label

    return Row(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Long titles are cut to one line with an ellipsis. The explicit color, size and font
        // parameters override anything in style, which only sets letter spacing.
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            fontSize = 14.sp,
            fontFamily = LocalAppFonts.current.FootnoteSemiBold.toFontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(letterSpacing = 0.sp)
        )
        // The 8.dp start padding separates the badge from the title.
        if (amount != null) {
            Label(
                text = amount,
                size = LabelSize.SMALL,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
    }
}

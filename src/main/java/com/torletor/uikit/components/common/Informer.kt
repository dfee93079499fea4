/*
 * Draws a fixed-size badge with caption text centred on a themed shape. Colours, border, test tag
 * and accessibility description are optional, and the border and description are added only when
 * they are non-null.
 */
package com.torletor.uikit.components.common

import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun Informer(
    text: String,
    backgroundColor: Color = LocalAppColors.current.accentRed,
    modifier: Modifier = Modifier,
    textColor: Color = LocalAppColors.current.backgroundPrimary,
    testTag: String? = null,
    borderColor: Color? = null, description: String? = null,
) {
    // requiredSize imposes the theme's informer size even when the parent's constraints differ. A
    // null borderColor yields the empty Modifier, so no border is drawn.
    Box(
        modifier = modifier
            .requiredSize(LocalAppDimens.current.informerSize)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, LocalAppShapes.current.informerShape) else Modifier)
            .background(backgroundColor, LocalAppShapes.current.informerShape)
            .semantics { if (description != null) contentDescription = description },
        contentAlignment = Alignment.TopStart
    ) {
        // The Box aligns its content TopStart, so the text sets Center alignment itself. Without a
        // testTag it is tagged "InformerText".
        Texts.CaptionMedium(
            text = text,
            color = textColor,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(testTag ?: "InformerText")
        )
    }
}

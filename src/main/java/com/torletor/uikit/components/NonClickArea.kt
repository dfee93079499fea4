/*
 * Draws informational, non-interactive areas in two forms. The first renders a CellButton row with
 * an icon, a title and a subtitle, and no end content. The second renders centred footnote text on
 * a shaped, padded background. Both take their colours from the caller, and the text form also
 * reads shape and spacing from the app theme locals.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * The colour lambda is invoked during composition. The icon must be a drawable resource id,
 * because it is loaded through painterResource.
 */
@Composable
fun NonClickArea(
    modifier: Modifier,
    title: String,
    subtitle: String,
    icon: Int,
    color: @Composable () -> Color,
    enabled: Boolean = true
) {
    // The unnamed false and enabled arguments bind by position, so they depend on the parameter
    // order of CellButtonBodyParameters.
    CellButtons.CellButton(
        modifier = modifier,
        parameters = CellButtonBodyParameters(
            bodyEnd = BodyEnd.Empty {},
            bodyCenter = BodyCenter.TitleWithSubtitle(
                title = title,
                subtitle = subtitle
            ),
            bodyStart = BodyStart.Icon(painter = painterResource(id = icon)),
            false,
            enabled,
            backgroundColor = color()
        )
    )
}

/**
 * Renders text-only content. When cornerRadius is null the theme's nonClickAreaShape is used; for
 * example, 8.dp gives RoundedCornerShape(8.dp).
 */
@Composable
fun NonClickArea(
    modifier: Modifier,
    text: String,
    colors: NonClickAreaColors = NonClickAreaColors.Light,
    fontSize: TextUnit = TextUnit.Unspecified,
    padding: Dp = 12.dp,
    lineHeight: TextUnit = 18.sp,
    cornerRadius: Dp? = null,
) {
    // Background is applied before padding, so the fill covers the padded area. Vertical padding
    // comes from the argument, while horizontal padding is always the theme's largeSpacing.
    Texts.FootnoteMedium(
        text = text,
        color = colors.text(),
        fontSize = fontSize,
        lineHeight = lineHeight,
        modifier = modifier
            .background(
                color = colors.background(),
                shape = cornerRadius?.let { RoundedCornerShape(it) } ?: LocalAppShapes.current.nonClickAreaShape
            )
            .padding(
                vertical = padding,
                horizontal = LocalAppDimens.current.largeSpacing
            ),
        textAlign = TextAlign.Center
    )
}

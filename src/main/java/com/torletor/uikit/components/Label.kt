/*
 * Draws a small pill-shaped text label in three sizes, with optional leading and trailing icons.
 * Label is the public entry point: it wraps the pill in a Box that takes the caller's modifier and
 * picks LabelSmall, LabelMedium or LabelLarge from the size argument. Each size variant builds the
 * same Row: a background and border in its own theme shape, inner padding, an optional leading
 * icon with a spacer, one line of bold text, and an optional trailing icon after a fixed 2.dp gap.
 * The size variants differ only in shape, padding, text style and the source of the leading-icon
 * gap.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * The defaults for backgroundColor, textColor and iconSpacing are read from the composition locals
 * each time Label composes, so they follow whichever theme provides LocalAppColors and
 * LocalAppDimens at the call site. colorFilter tints only the leading icon in every size.
 */
@Composable
fun Label(
    text: CharSequence,
    size: LabelSize,
    modifier: Modifier = Modifier,
    trailingIconModifier: Modifier = Modifier,
    backgroundColor: Color = LocalAppColors.current.accentRed,
    textColor: Color = LocalAppColors.current.backgroundPrimary,
    trailingIcon: Painter? = null,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    leadingIcon: Painter? = null,
    leadingIconModifier: Modifier = Modifier,
    iconSpacing: Dp = LocalAppDimens.current.mediumSpacing,
    colorFilter: ColorFilter? = null,
) {
    // The pill wraps its content, so if the caller's modifier makes this Box larger, the label
    // stays in the top-left corner instead of stretching or centring.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (size) {
            // trailingIconModifier is passed under the name modifier, and each size variant
            // applies it only to the trailing Image. It never reaches the Row, so outer sizing and
            // placement belong on Label's own modifier.
            LabelSize.SMALL -> LabelSmall(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                trailingIcon = trailingIcon,
                modifier = trailingIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leadingIcon = leadingIcon,
                leadingIconModifier = leadingIconModifier,
                colorFilter = colorFilter,
            )

            // MEDIUM is the only branch that forwards iconSpacing. SMALL and LARGE always use the
            // theme's mediumSpacing, so a custom iconSpacing has no effect for those sizes.
            LabelSize.MEDIUM -> LabelMedium(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                trailingIcon = trailingIcon,
                modifier = trailingIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leadingIcon = leadingIcon,
                leadingIconModifier = leadingIconModifier,
                iconSpacing = iconSpacing,
                colorFilter = colorFilter
            )

            LabelSize.LARGE -> LabelLarge(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                trailingIcon = trailingIcon,
                modifier = trailingIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leadingIcon = leadingIcon,
                leadingIconModifier = leadingIconModifier,
                colorFilter = colorFilter,
            )
        }
    }
}

/**
 * Large variant: uses the large label shape, 8.dp by 5.dp padding and BodyBold text. It is public,
 * so it can be called directly, but then every parameter must be given because none has a default.
 */
@Composable
fun LabelLarge(
    text: CharSequence,
    backgroundColor: Color,
    textColor: Color,
    trailingIcon: Painter?,
    modifier: Modifier,
    borderColor: Color,
    borderWidth: Dp,
    leadingIcon: Painter?,
    leadingIconModifier: Modifier,
    colorFilter: ColorFilter?,
) {

    // Background and border come before padding in the chain, so the padding sits inside the
    // coloured shape. The test tag identifies this size in UI tests.
    Row(
        modifier = Modifier
            .testTag("LabelLarge")
            .background(backgroundColor, shape = LocalAppShapes.current.labelShapes.large)
            .border(borderWidth, borderColor, LocalAppShapes.current.labelShapes.large)
            .padding(horizontal = 8.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The spacer is inside the same let block as the icon, so a label without a leading icon
        // starts its text right at the padding edge with no gap.
        leadingIcon?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = leadingIconModifier,
                colorFilter = colorFilter
            )
            Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
        }

        // Text is limited to one line and ends in an ellipsis when too long. The icons have no
        // content description, so accessibility services read only this text.
        Texts.BodyBold(text = text, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // No colorFilter is applied here, so the trailing icon keeps the painter's own colours
        // even when the leading icon is tinted.
        trailingIcon?.let {
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = it, contentDescription = null, modifier = modifier)
        }
    }
}

/**
 * Medium variant: uses the medium label shape, the same 8.dp by 5.dp padding as large, and
 * CaptionBold text.
 */
@Composable
fun LabelMedium(
    text: CharSequence,
    backgroundColor: Color,
    textColor: Color,
    trailingIcon: Painter?,
    modifier: Modifier,
    borderColor: Color,
    borderWidth: Dp,
    leadingIcon: Painter?,
    leadingIconModifier: Modifier,
    iconSpacing: Dp,
    colorFilter: ColorFilter?,
) {

    Row(
        modifier = Modifier
            .testTag("LabelMedium")
            .background(backgroundColor, shape = LocalAppShapes.current.labelShapes.medium)
            .border(borderWidth, borderColor, LocalAppShapes.current.labelShapes.medium)
            .padding(horizontal = 8.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = leadingIconModifier,
                colorFilter = colorFilter
            )
            // This is the only variant whose leading gap comes from the caller. With Label's
            // default it equals the mediumSpacing that the other two sizes hard-wire.
            Spacer(modifier = Modifier.width(iconSpacing))
        }

        Texts.CaptionBold(text = text, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)

        trailingIcon?.let {
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = it, contentDescription = null, modifier = modifier)
        }
    }
}

/**
 * Small variant: uses the small label shape, tighter 6.dp by 2.dp padding and Caption1Bold text.
 * Its icon handling matches the large variant.
 */
@Composable
fun LabelSmall(
    text: CharSequence,
    backgroundColor: Color,
    textColor: Color,
    trailingIcon: Painter?,
    modifier: Modifier,
    borderColor: Color,
    borderWidth: Dp,
    leadingIcon: Painter?,
    leadingIconModifier: Modifier,
    colorFilter: ColorFilter?,
) {

    Row(
        modifier = Modifier
            .testTag("LabelSmall")
            .background(backgroundColor, shape = LocalAppShapes.current.labelShapes.small)
            .border(borderWidth, borderColor, LocalAppShapes.current.labelShapes.small)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = leadingIconModifier,
                colorFilter = colorFilter
            )
            // The gap is fixed to the theme value, so an iconSpacing passed to Label does not
            // change the small label.
            Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
        }

        Texts.Caption1Bold(text = text, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)

        trailingIcon?.let {
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = it, contentDescription = null, modifier = modifier)
        }
    }
}

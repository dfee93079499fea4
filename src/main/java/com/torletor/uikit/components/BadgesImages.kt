/*
 * Draws small coloured badge labels in Jetpack Compose. BadgesImages is the entry point: it
 * chooses one of five badge composables based on size, key, modal, infoText, onInfoClick and
 * clickable, and passes each one only the arguments it uses. Each variant clips a coloured row to
 * two rounded corners and shows a one-line caption that ends in an ellipsis when too long.
 * BadgeImageContent draws optional icons beside the caption, either loaded from a URL or taken
 * from a local drawable. getBadgeBackgroundColor turns an optional hex string into a colour and
 * falls back to the palette.
 */
package com.torletor.uikit.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImage.Icon.Position

/**
 * A FromUrl icon uses the same drawable as both placeholder and error, so a failed load looks the
 * same as one still loading. A Local icon is tinted by calling its tint lambda during composition,
 * and only gets top padding when its position is RIGHTTOP.
 */
@Composable
fun BadgeImageContent(icon: BadgesImage.Icon) {
    when (icon) {
        is BadgesImage.Icon.FromUrl -> {
            AsyncImage(
                model = icon.url,
                contentDescription = "iconUrl",
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 2.dp),
                placeholder = painterResource(R.drawable.lp_core_uikit_badget_image_16),
                error = painterResource(R.drawable.lp_core_uikit_badget_image_16)
            )
        }

        is BadgesImage.Icon.Local -> {
            Icon(
                painter = painterResource(icon.iconId),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = if (icon.position == BadgesImage.Icon.Position.RIGHTTOP) LocalAppDimens.current.extraSmallSpacing else 0.dp),
                tint = icon.tint()
            )
        }
    }
}

@Composable
fun BadgesImages(
    text: String,
    modifier: Modifier = Modifier,
    size: BadgesImagesSize = BadgesImagesSize.DEFAULT,
    color: Color = LocalAppColors.current.accentRed,
    textColor: Color = LocalAppColors.current.backgroundPrimary,
    infoText: String? = null,
    onInfoClick: ((String) -> Unit)? = null,
    onTextClick: ((String, String) -> Unit)? = null,
    onModalClick: ((String?, BadgesImage.Modal, String) -> Unit)? = null,
    icon: BadgesImage.Icon? = null,
    key: String? = null,
    modal: BadgesImage.Modal? = null,
    clickable: Boolean = false,
    shape: RoundedCornerShape? = null,
    showArrow: Boolean = false,
) {
    // An explicit icon always wins over showArrow. The arrow is a right-positioned local icon
    // whose tint lambda returns textColor, so it matches the caption colour.
    val badgeIcon = icon ?: if (showArrow) {
        BadgesImage.Icon.Local(BadgesImage.Icon.Position.RIGHT, R.drawable.lp_core_uikit_ic_arrow_right_16) { textColor }
    } else {
        null
    }
    // Three of the five DEFAULT branches render the same SmallBadge, so key, modal, onTextClick
    // and onModalClick have no effect at this size and the badge cannot be clicked. Branch order
    // matters: a non-blank infoText is checked before clickable, so SmallClickableBadge appears
    // only when infoText is null or blank. Only the first SmallBadge branch and the else branch
    // receive badgeIcon.
    if (size == BadgesImagesSize.DEFAULT) {
        when {
            key != null && modal == null ->
                SmallBadge(text, modifier, color, badgeIcon, textColor)

            modal != null ->
                SmallBadge(text, modifier, color, badgeIcon, textColor)

            !infoText.isNullOrBlank() ->
                SmallBadgeWithInfo(text, modifier, color, infoText, onInfoClick, textColor)

            // Both conditions are needed. The callback receives infoText, or "" when it is null. A
            // blank but non-null infoText such as "  " is passed through as it is.
            onInfoClick != null && clickable ->
                SmallClickableBadge(
                    text = text,
                    modifier = modifier,
                    color = color,
                    onClick = { onInfoClick.invoke(infoText ?: "") },
                    textColor = textColor,
                    shape = shape,
                )

            else ->
                SmallBadge(text, modifier, color, badgeIcon, textColor)
        }
    } else {
        // In the large branches, modal is checked before infoText, so a modal badge never shows
        // the info image. LargeBadgeWithInfo receives neither badgeIcon nor textColor. The
        // clickable and shape parameters are only read by the DEFAULT branch.
        when {
            key != null && modal == null ->
                LargeBadge(modifier, text, badgeIcon, color, textColor,
                    onClick = { onTextClick?.invoke(key, text) }
                )

            modal != null ->
                LargeBadge(modifier, text, badgeIcon, color, textColor,
                    onClick = { onModalClick?.invoke(key, modal, text) }
                )

            !infoText.isNullOrBlank() ->
                LargeBadgeWithInfo(text, modifier, color, infoText, onInfoClick)

            else ->
                LargeBadge(modifier, text, badgeIcon, color, textColor)
        }
    }
}

/**
 * The else branch calls this with no onClick, which disables clicking on the clipped box.
 */
@Composable
fun LargeBadge(
    modifier: Modifier,
    text: String,
    icon: BadgesImage.Icon?,
    color: Color,
    textColor: Color,
    onClick: (() -> Unit)? = null
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topEnd = 18.dp, bottomStart = 18.dp))
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .background(color),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only LEFT and RIGHT are checked, so an icon with position RIGHTTOP is not drawn
                // in the large badge.
                if (icon != null && icon.position == BadgesImage.Icon.Position.LEFT) {
                    BadgeImageContent(icon)
                }
                Texts.CaptionBold(
                    text = text,
                    modifier = Modifier.padding(vertical = 5.dp),
                    color = textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (icon != null && icon.position == BadgesImage.Icon.Position.RIGHT) {
                    BadgeImageContent(icon)
                }
            }
        }
    }
}

@Composable
fun LargeBadgeWithInfo(
    text: String,
    modifier: Modifier,
    color: Color,
    infoText: String,
    onInfoClick: ((String) -> Unit)?
) {
    // Clicks are always enabled, but the callback only fires for a non-blank infoText.
    // BadgesImages only routes here when that holds. The start padding is 16dp and the end padding
    // 8dp, leaving room for the 22dp info image.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(topEnd = 18.dp, bottomStart = 18.dp))
                .clickable {
                    if (infoText.isNotBlank()) {
                        onInfoClick?.invoke(infoText)
                    }
                }
                .background(color)
                .padding(start = 16.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Texts.CaptionBold(
                text = text,
                color = LocalAppColors.current.backgroundPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.infoWithoutBackground),
                contentDescription = "info",
                modifier = Modifier.size(22.dp)
            )
        }
    }
}

@Composable
fun SmallBadge(
    text: String,
    modifier: Modifier,
    color: Color,
    icon: BadgesImage.Icon?,
    textColor: Color
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // Rows are aligned to Top, not centred. The caption's 2dp top padding then lines up with
        // the 2dp top padding of a URL icon, or with the extra spacing given to a RIGHTTOP local
        // icon.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp))
                .background(color)
                .padding(
                    start = when (icon?.position) {
                        null -> 9.dp
                        Position.LEFT -> LocalAppDimens.current.smallSpacing
                        Position.RIGHT -> 0.dp
                        Position.RIGHTTOP -> 0.dp
                    },
                    end = when (icon?.position) {
                        null -> 9.dp
                        Position.LEFT -> 0.dp
                        Position.RIGHT -> LocalAppDimens.current.smallSpacing
                        Position.RIGHTTOP -> LocalAppDimens.current.smallSpacing
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (icon != null && icon.position == BadgesImage.Icon.Position.LEFT) {
                BadgeImageContent(icon)
            }
            Texts.Caption1Bold(
                text = text,
                modifier = Modifier.padding(
                    start = when (icon?.position) {
                        null -> LocalAppDimens.current.smallSpacing
                        Position.LEFT -> LocalAppDimens.current.smallSpacing
                        Position.RIGHT -> 9.dp
                        Position.RIGHTTOP -> LocalAppDimens.current.mediumSpacing
                    },
                    top = 2.dp,
                    end = when (icon?.position) {
                        null -> LocalAppDimens.current.smallSpacing
                        Position.LEFT -> 9.dp
                        Position.RIGHT -> LocalAppDimens.current.smallSpacing
                        Position.RIGHTTOP -> LocalAppDimens.current.smallSpacing
                    },
                    bottom = 2.dp
                ),
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // RIGHT and RIGHTTOP both go after the caption. They differ only in the caption's
            // start padding and in the icon's top padding.
            if (icon != null && (icon.position == BadgesImage.Icon.Position.RIGHT || icon.position == BadgesImage.Icon.Position.RIGHTTOP)) {
                BadgeImageContent(icon)
            }
        }
    }
}

@Composable
fun SmallBadgeWithInfo(
    text: String,
    modifier: Modifier,
    color: Color,
    infoText: String,
    onInfoClick: ((String) -> Unit)?,
    textColor: Color
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // This mirrors LargeBadgeWithInfo with 12dp corners, a 16dp info image and 0.5dp vertical
        // padding, but it uses the caller's textColor.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp))
                .clickable {
                    if (infoText.isNotBlank()) {
                        onInfoClick?.invoke(infoText)
                    }
                }
                .background(color)
                .padding(start = 9.dp, top = 0.5.dp, end = 4.dp, bottom = 0.5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Texts.Caption1Bold(
                text = text,
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.infoWithoutBackground),
                contentDescription = "info",
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}

@Composable
fun SmallClickableBadge(
    text: String,
    modifier: Modifier,
    color: Color,
    onClick: (() -> Unit)?,
    textColor: Color,
    shape: RoundedCornerShape?
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // This local value shadows the parameter. When none is given, it falls back to the same
        // 12dp two-corner shape used by the other small badges.
        val shape = shape ?: RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp)
        Row(
            modifier = Modifier
                .clip(shape)
                .clickable(
                    onClick = { onClick?.invoke() }
                )
                .background(color)
                .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Texts.Caption1Bold(
                text = text,
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = "info",
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}

/**
 * Возвращает цвет бейджа в зависимости от переданного hex-цвета.
 *
 * @param colorHex hex-код цвета.
 * @return Цвет бейджа. Если `colorHex` не `null` и не пустой, возвращает цвет из hex строки. Иначе возвращает
 * цвет `mainPrimary` из палитры.
 *
 * Пример: `getBadgeBackgroundColor("#FF5733")` вернет цвет `Color(0xFFFF5733)`.
 */
@Composable
fun getBadgeBackgroundColor(colorHex: String?): Color {
    // The check is isNullOrEmpty, not isNullOrBlank, so a string of spaces still reaches
    // parseColor.
    return if (!colorHex.isNullOrEmpty()) {
        // Android's parseColor accepts forms such as #RRGGBB and #AARRGGBB. It throws
        // IllegalArgumentException for text it cannot parse, and that exception is not caught
        // here.
        Color(AndroidColor.parseColor(colorHex))
    } else {
        LocalAppColors.current.mainPrimary
    }
}

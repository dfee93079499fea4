/*
 * Shows an order status subtitle, centered, in up to three lines, and inserts a line break before
 * the time interval when the text is too long. The composable measures the subtitle as a single
 * line at the available width. It then passes the result to getSubtitleFormatted, which splits the
 * text with SUBTITLE_SPLIT_REGEX only when it overflows. The formatted text is remembered per
 * subtitle and width, so measuring and splitting run again only when one of those changes.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp
import kotlin.text.Regex

/**
 * Matches the whole string with three groups: the opening phrase, the rest of the text up to the
 * whitespace before the interval, and the interval itself, whose hours have one or two digits. The
 * whitespace between the second and third groups belongs to no group.
 */
private val SUBTITLE_SPLIT_REGEX = Regex(
    "^(Привез[её]м|Выбранный интервал)(.+)\\s+(с\\s+\\d{1,2}:\\d{2}\\s+до\\s+\\d{1,2}:\\d{2})\$"
)

/**
 * Текст подзаголовка статуса заказа с ручным переносом строки
 *
 * Если текст не помещается в одну строку и начинается с `Привезём` или `Выбранный интервал`,
 * интервал `с xx:xx до xx:xx` переносится на новую строку.
 *
 * [subtitle] - текст подзаголовка
 */
@Composable
fun OrderStatusSubtitleText(
    modifier: Modifier,
    subtitle: String,
) {
    // This style is used only for the one-line measurement below. It is not passed to
    // Texts.BodyMedium.
    val letterSpacing = 0.2.sp
    val textStyle = TextStyle(
        fontSize = getNonScaledSp(16.sp),
        fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
        letterSpacing = letterSpacing,
    )

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        val textMeasurer = rememberTextMeasurer()
        // The width in pixels from the box's constraints; the box fills the parent's width.
        val maxWidth = constraints.maxWidth
        val formattedSubtitle = remember(subtitle, maxWidth) {
            val subtitleAnnotatedString = AnnotatedString(subtitle)
            val subtitleConstraints = Constraints(maxWidth = maxWidth)
            val subtitleMeasureResult =
                textMeasurer.measure(
                    text = subtitleAnnotatedString,
                    style = textStyle,
                    maxLines = 1,
                    constraints = subtitleConstraints
                )
            // hasVisualOverflow is true when the text does not fit in one line at this width, so
            // its negation means the subtitle fits.
            getSubtitleFormatted(subtitle, !subtitleMeasureResult.hasVisualOverflow)
        }
        Texts.BodyMedium(
            text = formattedSubtitle,
            modifier = modifier
                .fillMaxWidth(),
            color = LocalAppColors.current.textSecondary,
            maxLines = 3,
            textAlign = TextAlign.Center,
        )
    }
}

internal fun getSubtitleFormatted(
    subtitle: String,
    fitsOnOneLine: Boolean,
): String {
    // Worked example: for "Привезём сегодня с 10:00 до 12:00", the groups are "Привезём", "
    // сегодня" and "с 10:00 до 12:00". The result is "Привезём сегодня", a newline, then "с 10:00
    // до 12:00", and the space before "с" is dropped.
    return if (!fitsOnOneLine) {
        val regexResult: MatchResult? = SUBTITLE_SPLIT_REGEX.matchEntire(subtitle)
        // A subtitle that does not match, for example one with a different opening phrase or no
        // interval at the end, is returned unchanged even when it overflows.
        if (regexResult == null) subtitle else {
            val firstGroup = regexResult.groupValues[1]
            val secondGroup = regexResult.groupValues[2]
            val thirdGroup = regexResult.groupValues[3]
            listOf(firstGroup + secondGroup, "\n", thirdGroup).joinToString("")
        }
    } else {
        subtitle
    }
}

/*
 * Renders a fixed-height, tappable card whose title ends with the caller's formatted period text,
 * shown in the theme's accent colour. The caller passes that period label and a callback. The
 * callback runs on a tap anywhere inside the card's rounded background. A text column sits at the
 * card's start: a title row with a small arrow, then a secondary caption. A decorative picture is
 * pinned to the card's bottom-right corner. Colours and spacings come from the app theme's
 * composition locals.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

import kotlinx.collections.immutable.PersistentList

@Composable
@Suppress("LongMethod")
internal fun SelectCategoriesForNextMonth(
    periodFormatted: String,
    onSelect: () -> Unit
) {
    val previewCategories: PersistentList<LoyaltyAchievements.CategoryProgress> =
        com.lansatec.cardnumberone.card.content.datamatrixdesign.previewCategories
    val roundedCorners = LocalAppDimens.current.roundedCorners
    // Modifier order matters here. The height is fixed at 60dp. The horizontal padding comes
    // before the background, so the card is inset from the screen edges. The clickable comes after
    // both, so only taps inside the rounded background call onSelect, not taps in the side insets.
    Box(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            )
            .clickableWithoutIndication(onSelect)
            .testTag("SelectCategoriesForNextMonthCard")
    ) {
        // The column is centred vertically against the card's start, and the 12dp start padding
        // keeps the text clear of the rounded edge.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .testTag("SelectCategoriesForNextMonthCardText")
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One text element carries two span styles, so the title and the period share a
                // single line and baseline while being coloured differently.
                Texts.FootnoteBold(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = LocalAppColors.current.textPrimary
                            )
                        ) {
                            append(stringResource(R.string.datamatrix_select_categories_title_part1))
                            append(" ")
                            append(stringResource(R.string.datamatrix_select_categories_title_part2))
                            // The trailing space separates the title from the period. A period of
                            // "May" renders as the two title parts, a space, then "May", and only
                            // "May" takes the accent colour.
                            append(" ")
                        }
                        withStyle(style = SpanStyle(color = LocalAppColors.current.mainPrimary)) {
                            append(periodFormatted)
                        }
                    }
                )
                // The arrow is decorative, so its null content description keeps accessibility
                // services from announcing it.
                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_bg_16),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = LocalAppDimens.current.smallSpacing)
                )
            }
            // The caption sits under the title row, separated by the theme's small spacing, in the
            // secondary text colour.
            Texts.CaptionMedium(
                text = stringResource(R.string.datamatrix_select_next_categories_condition),
                modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
                color = LocalAppColors.current.textSecondary
            )
        }
        // The picture is declared last in the Box, so it draws over the text column wherever they
        // overlap. BottomEnd places it in the padded area's corner, which matches the background's
        // bottom-right.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_cat_with_products_unfull),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .testTag("SelectCategoriesForNextMonthCardImage")
        )
    }
}

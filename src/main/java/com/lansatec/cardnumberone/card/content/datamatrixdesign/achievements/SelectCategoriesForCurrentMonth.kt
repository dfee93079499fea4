/*
 * Draws a fixed-height, tappable card inside a Row. The card shows a bold two-line title whose
 * second line ends with the given category name in the accent colour and an arrow icon, then two
 * secondary caption lines and a decorative picture in the bottom-end corner. Taps anywhere on the
 * card go to onClick with no ripple. The card, its text column and its picture carry test tags for
 * UI tests.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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

import com.lansatec.cardnumberone.card.content.datamatrixdesign.previewCategories
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * The RowScope receiver is what makes weight(1f) available, so this can only be called inside a
 * Row, where it takes a weighted share of the row's width.
 */
@Composable
internal fun RowScope.SelectCategoriesForCurrentMonth(
    categoryName: String,
    onClick: () -> Unit
) {
    val categories = previewCategories

    // Padding comes before background and the click handler, so the start and end spacing stays
    // outside the rounded background and does not respond to taps. The 134dp height has no
    // vertical padding.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(134.dp)
            .fillMaxWidth()
            .padding(
                start = Theme.dimens.mediumSpacing,
                end = Theme.dimens.largeSpacing
            )
            .background(
                shape = RoundedCornerShape(Theme.dimens.roundedCorners.medium),
                color = Theme.colors.backgroundPrimary
            )
            .clickableWithoutIndication(onClick = onClick)
            .testTag("SelectCategoriesForCurrentMonthCard")
    ) {
        // The two padding calls add up to a 12dp inset from the top and start edges of the rounded
        // background.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp)
                .padding(top = 12.dp)
                .testTag("SelectCategoriesForCurrentMonthCardText"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.BodyBold(
                text = stringResource(id = R.string.datamatrix_select_categories_title_part1),
                color = Theme.colors.textPrimary
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only categoryName is tinted. For "Dairy", the line is the part2 text, a space,
                // then "Dairy" in mainPrimary. An empty name still leaves the trailing space.
                val annotatedString = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Theme.colors.textPrimary)) {
                        append(stringResource(id = R.string.datamatrix_select_categories_title_part2))
                    }
                    append(" ")
                    withStyle(style = SpanStyle(color = Theme.colors.mainPrimary)) {
                        append(categoryName)
                    }
                }
                Texts.BodyBold(
                    text = annotatedString
                )
                // Sits right after the title text with a 6dp gap and is centred vertically against
                // it by the Row.
                Image(
                    modifier = Modifier.padding(start = 6.dp),
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_right_bg_16),
                    contentDescription = null, // decorative element
                )
            }
            // The first caption has a 12dp gap above it. The second uses the theme's mediumSpacing
            // instead.
            Texts.CaptionMedium(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(id = R.string.datamatrix_select_categories_condition_part1),
                color = Theme.colors.textSecondary
            )
            Texts.CaptionMedium(
                modifier = Modifier.padding(top = Theme.dimens.mediumSpacing),
                text = stringResource(id = R.string.datamatrix_select_categories_condition_part2),
                color = Theme.colors.textSecondary
            )
        }
        // Box draws its children in order, so where this picture overlaps the text column, it is
        // drawn on top.
        Image(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .testTag("SelectCategoriesForCurrentMonthCardImage"),
            painter = painterResource(id = R.drawable.lp_core_uikit_cat_with_products_full),
            contentDescription = null, // decorative element
        )
    }
}

/*
 * Renders a clickable loyalty card with three parts: the user's current monthly level badge, a
 * hint about the next level, and a bottom row of numbered category achievement icons. All of its
 * data comes from one AchievementsViewState.Success. Its only output is the StartPageEffect sent
 * through the callback when the card is tapped. Category icon items are memoized, so they are
 * rebuilt only when achievement flags or image URLs change, while the numbered indicators read
 * success.categories directly on every composition.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.AchievementsProductIcon
import com.torletor.platform.startpage.startpage.ui.topsection.AchievementsProductIconRow
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

/**
 * Holds no state apart from the remembered icon list. The function callback is invoked only from
 * the card's click handler.
 */
@Composable
internal fun AchievementsAvailableExp(
    success: AchievementsViewState.Success,
    function: (StartPageEffect) -> Unit,
) {
    val nextLevelHint = success.needToSpendTitle
    val currentLevel = success.displayCurrentMonthLoyaltyLevel
    val categories = success.categories
    // Modifier order matters here. Clip comes before background, so the rectangular fill is cut to
    // 16dp rounded corners. Clickable comes after the horizontal padding, so taps on that padding
    // strip fall outside the click region. The card is at least 166dp tall even when its content
    // is shorter.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(16.dp)
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RectangleShape
            )
            .padding(
                horizontal = Theme.dimens.mediumSpacing
            )
            .defaultMinSize(
                minHeight = 166.dp
            )
            .clickable {
                function(StartPageEffect.Navigation.ToAchievementLevels)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Holds one Boolean per category, in category order. These are spread into remember's keys
        // together with the image URLs, so the number of keys grows with the number of categories.
        val icons = categories.map { category -> category.isAchieved }
        // Rebuilt whenever any achievement flag or category image changes
        val iconItems = remember(
            *icons.toTypedArray(),
            *categories.map { category -> category.category?.imageUrl }.toTypedArray()
        ) {
            // A null category or a null imageUrl becomes an empty string. Every category therefore
            // still gets an item, and positions stay aligned with success.categories.
            categories.map { category ->
                AchievementsProductIcon.Item(
                    imageUrl = category.category?.imageUrl.orEmpty(),
                    isAchieved = category.isAchieved
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Theme.dimens.smallSpacing,
                    top = Theme.dimens.mediumSpacing,
                    end = Theme.dimens.smallSpacing,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(Theme.dimens.mediumSpacing)
                        )
                        .background(
                            color = Theme.colors.mainSecondary,
                            shape = RectangleShape
                        )
                        .size(Theme.dimens.iconsMediumSize)
                ) {
                    // Levels 1 to 5 each map to their own drawable. Any other value, such as 0, 6
                    // or a negative number, falls back to the zero-level icon.
                    Image(
                        imageVector = ImageVector.vectorResource(
                            id = when (currentLevel) {
                                1 -> R.drawable.lvl_one_ic
                                2 -> R.drawable.lvl_two_ic
                                3 -> R.drawable.lvl_three_ic
                                4 -> R.drawable.lvl_four_ic
                                5 -> R.drawable.lvl_five_ic
                                else -> R.drawable.lvl_zero_ic
                            }
                        ),
                        modifier = Modifier
                            .fillMaxSize(),
                        contentDescription = null,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(
                            Theme.dimens.mediumSpacing
                        )
                )
                Texts.BodySemiBold(
                    text = stringResource(id = R.string.lp_start_page_level_title_redesign_qr_code)
                )

            }

            // At level 5 the hint text is shown as is, in the secondary color, with no amount
            // styling and no currency sign. Below level 5 it is treated as an amount still to be
            // spent.
            if (currentLevel == 5) {
                Texts.Caption1Medium(
                    text = nextLevelHint,
                    modifier = Modifier.padding(top = Theme.dimens.extraSmallSpacing),
                    color = Theme.colors.textSecondary
                )
            } else {
                // Builds two styled spans. The first is a fixed prefix from resources in the
                // secondary color; the second is the hint in bold accent blue. For a hint of
                // "1500", the second span reads "1500", then a non-breaking space, then the ruble
                // sign.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(color = Theme.colors.textSecondary)
                    ) {
                        append(
                            stringResource(
                                id = R.string.lp_start_page_next_level_title_second_part_redesign_qr_code
                            )
                        )
                    }
                    // This plain space sits between the spans and outside both styles, so it takes
                    // the Text's default style.
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = Theme.colors.accentBlue,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The non-breaking space keeps the amount and the ruble sign on the same
                        // line when the caption wraps.
                        append("$nextLevelHint\u00A0\u20BD")
                    }
                }
                Texts.Caption1Medium(
                    text = text,
                    modifier = Modifier
                        .padding(top = Theme.dimens.extraSmallSpacing)
                )
            }
            // A weight with fill takes whatever vertical space the Column has left after its other
            // children, and the icon row is placed after that gap.
            Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Theme.dimens.largeSpacing,
                        bottom = 12.dp
                    ),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The content lambda looks up success.categories[index] directly, so index must be
                // a valid position in that list. iconItems is built from the same list in the same
                // order, which keeps each numbered indicator matched to its category.
                AchievementsProductIconRow(
                    modifier = Modifier,
                    icon = AchievementsProductIcon(iconItems),
                    content = { index ->
                        Box(
                            modifier = Modifier.size(14.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The indicator's background drawable and its label color both follow
                            // the same isAchieved flag of the category at index.
                            Image(
                                imageVector = ImageVector.vectorResource(
                                    if (success.categories[index].isAchieved) {
                                        R.drawable.lp_core_uikit_ic_achievements_indicator_enabled
                                    } else {
                                        R.drawable.lp_core_uikit_ic_achievements_indicator_disabled
                                    }
                                ),
                                contentDescription = null
                            )
                            // Labels are 1-based, so the category at index 0 shows "1". The color
                            // is primary for achieved categories and secondary otherwise.
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = (index + 1).toString(),
                                color = if (success.categories[index].isAchieved) {
                                    Theme.colors.textPrimary
                                } else {
                                    Theme.colors.textSecondary
                                },
                                fontSize = 9.sp,
                                fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily(),
                                style = TextStyle(letterSpacing = 0.sp)
                            )
                        }
                    },
                    backgroundColor = Theme.colors.backgroundPrimary,
                    dividerColor = Theme.colors.mainDisable
                )
            }
        }
    }
}

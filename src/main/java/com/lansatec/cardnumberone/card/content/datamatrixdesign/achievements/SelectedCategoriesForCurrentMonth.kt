/*
 * Draws a tappable monthly achievement card with a level line, a month line, a row of up to five
 * category icons and a caption. SelectedCategoriesForCurrentMonth lays out the card and hands its
 * category list to AchievementCategoryIconsRow. The row tints each icon by whether its category is
 * achieved and may add a small numbered badge. Colors and spacing come from the theme's
 * composition locals, and nothing here holds state, so the card redraws from its parameters alone.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

import kotlinx.collections.immutable.ImmutableList

/**
 * Shows at most five icons, spread with SpaceBetween so the first and last touch the row's ends.
 * Any items after the fifth are dropped with no indication, and an empty list gives an empty row.
 * The end padding keeps the last icon off the card's edge.
 */
@Composable
fun AchievementCategoryIconsRow(
    list: ImmutableList<LoyaltyAchievements.CategoryProgress>,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = LocalAppDimens.current.mediumSpacing)
            .testTag("AchievementCategoryIconsRow"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first five categories are shown
        list.take(5).forEachIndexed { index, category ->
            val iconUrl = category.category?.imageUrl.orEmpty()
            // The achieved flag drives every color choice for this icon: the icon tint, the badge
            // circle and the badge glyph.
            val isAchieved = category.isAchieved
            val backgroundColor = LocalAppColors.current.backgroundPrimary
            val backgroundSecondaryColor = LocalAppColors.current.backgroundSecondary
            // An achieved category is tinted mainPrimary, and any other category is tinted
            // mainDisable.
            val mainColor = if (isAchieved) {
                LocalAppColors.current.mainPrimary
            } else {
                LocalAppColors.current.mainDisable
            }
            // SrcIn keeps the icon's alpha shape but replaces its colors with mainColor. The
            // filter is passed to ProductIcon.
            val colorFilter = BlendModeColorFilter(color = mainColor, blendMode = BlendMode.SrcIn)

            ProductIcon(
                bordered = true,
                url = iconUrl,
                size = ProductIconState.Size.Dp30,
                overlay = {
                    val iconColor = if (isAchieved) {
                        LocalAppColors.current.backgroundPrimary
                    } else {
                        LocalAppColors.current.textSecondary
                    }
                    val ordinalNumberIcon = category.category?.ordinalNumberIcon
                    if (ordinalNumberIcon != null) {
                        // The badge is drawn only when ordinalNumberIcon is non-null. If the
                        // category itself is null, the safe call also yields null, so no badge
                        // appears. The 12dp circle is accentBlue when achieved and
                        // backgroundSecondary otherwise.
                        Box(
                            modifier = Modifier
                                .size(12.dp)
                                .background(
                                    color = if (isAchieved) {
                                        LocalAppColors.current.accentBlue
                                    } else {
                                        LocalAppColors.current.backgroundSecondary
                                    },
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // ordinalNumberIcon is loaded through painterResource, so it is a
                            // drawable resource id. The null contentDescription marks the badge as
                            // decorative. The glyph is tinted backgroundPrimary when achieved and
                            // textSecondary otherwise, so it contrasts with the circle behind it.
                            Image(
                                painter = painterResource(ordinalNumberIcon),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                colorFilter = BlendModeColorFilter(
                                    color = iconColor,
                                    blendMode = BlendMode.SrcIn
                                )
                            )
                        }
                    }
                },
                index = index,
                backgroundColor = backgroundColor,
                borderColor = backgroundSecondaryColor,
                filter = colorFilter
            )
        }
    }
}

/**
 * It is declared on RowScope because weight(1f) is only available inside a Row. The card takes its
 * share of the row's width alongside any other weighted siblings, at a fixed height of 134dp.
 */
@Composable
fun RowScope.SelectedCategoriesForCurrentMonth(
    level: Int,
    month: String,
    caption: String,
    list: ImmutableList<LoyaltyAchievements.CategoryProgress>,
    onClickAchievement: () -> Unit
) {
    // Padding comes before background and clickable in the modifier chain. As a result, both the
    // rounded background and the tap area are inset from the weighted slot rather than filling it.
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
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            )
            .clickableWithoutIndication(onClickAchievement)
            .testTag("SelectedCategoriesForCurrentMonthCard"),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is inset mediumSpacing from the card's start and 12dp from its top.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .padding(start = Theme.dimens.mediumSpacing)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The level number is formatted into the level title resource, and the month string
            // into the next line's resource.
            Texts.Footnote1SemiBold(
                text = stringResource(id = R.string.datamatrix_level_title, level),
                color = Theme.colors.textPrimary
            )
            Texts.Footnote1SemiBold(
                text = stringResource(id = R.string.datamatrix_cashback_month_title, month),
                color = Theme.colors.textPrimary
            )
            // The icon row and the caption below it are each pushed down by largeSpacing.
            AchievementCategoryIconsRow(
                list = list,
                modifier = Modifier
                    .padding(top = Theme.dimens.largeSpacing)
            )
            Texts.CaptionMedium(
                modifier = Modifier
                    .padding(top = Theme.dimens.largeSpacing),
                text = caption,
                color = Theme.colors.textPrimary,
            )
        }
    }
}

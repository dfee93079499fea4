/*
 * Renders the loyalty level card of the achievements screen from an AchievementsViewState. One
 * rounded column holds, from top to bottom, a header with the current month's level badge and
 * hint, a progress bar driven by progressRatio, the text about what is left to buy for the next
 * level, and a row of category icons with numbered indicators. Data flows one way, from the state
 * into each private piece. The only outgoing action is the "more" button, which sends
 * AchievementsEffect.Navigation.OpenTutorial through onEffect.
 */
package com.torletor.platform.loyalty.achievements.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.achievements.AchievementsViewState
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.Texts

/**
 * The remembered border lambda has no keys, so ProductIconRow receives the same instance on every
 * recomposition. Because the lambda reads LocalAppColors only when it is invoked, it still follows
 * the current theme.
 */
@Composable
internal fun LevelCard(
    state: AchievementsViewState,
    onEffect: (AchievementsEffect) -> Unit,
) {
    // Border color of the product icons, same for every icon index
    val borderColor = remember<@Composable (Int) -> Color> {
        { LocalAppColors.current.backgroundSecondary }
    }

    // The column adds only top padding. Each child sets its own horizontal padding, and the
    // products row supplies the bottom spacing, which lets the "more" button's touch area reach
    // the card's right edge.
    Column(
        modifier = Modifier
            .testTag("AchievementsLevelCardBlock")
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(top = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LevelCardHeader(state)

        // The progress bar needs its own horizontal padding because the column adds none.
        LevelProgress(
            progress = state.progressRatio,
            modifier = Modifier
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        )

        LevelCardBuyLeftInfo(state)

        LevelCardProductsRow(
            state = state,
            borderColorProvider = borderColor,
            onEffect = onEffect,
        )
    }
}

@Composable
private fun LevelCardProductsRow(
    state: AchievementsViewState,
    borderColorProvider: @Composable (Int) -> Color,
    onEffect: (AchievementsEffect) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .testTag("AchievementsLevelProducts")
            .padding(top = 12.dp)
            .padding(start = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
    ) {
        // LevelCategoryIndication indexes state.categories with the overlay index. This list is
        // mapped from the same categories, so it keeps their order and length, and the overlay for
        // position i always describes category i.
        val icons = ProductIconState(
            size = ProductIconState.Size.Dp48,
            items = state.categories.map { it.imageUrl }
        )
        ProductIconRow(
            state = icons,
            overlay = { index ->
                LevelCategoryIndication(index, state)
            },
            backgroundColor = LocalAppColors.current.backgroundPrimary,
            borderColor = borderColorProvider,
        )
        // The weighted spacer takes all remaining width, which pushes the "more" button to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        // Keyed on onEffect, so the click lambda is rebuilt only when a different callback is
        // passed in.
        val onClick = remember(onEffect) {
            {
                onEffect(AchievementsEffect.Navigation.OpenTutorial)
            }
        }
        // The padding sits on the text inside the clickable box, so the tap target includes
        // largeSpacing on every side of the label.
        Box(
            modifier = Modifier
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            Texts.Footnote1Bold(
                modifier = Modifier
                    .testTag("AchievementsLevelButtonMore")
                    .padding(vertical = LocalAppDimens.current.largeSpacing)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(id = R.string.lp_loyalty_achievements_more),
                color = LocalAppColors.current.mainPrimary,
            )
        }
    }
}

/**
 * The suppression covers the literal 10.sp font size used for the indicator number.
 */
@Suppress("MagicNumber")
@Composable
private fun LevelCategoryIndication(index: Int, state: AchievementsViewState) {
    // Throws if the index is outside categories. That cannot happen while the icon items come from
    // this same list.
    val category = state.categories[index]

    Box(contentAlignment = Alignment.TopStart) {
        Image(
            imageVector = ImageVector.vectorResource(
                id = if (category.isAchieved) {
                    R.drawable.ic_achievements_indicator_enabled
                } else {
                    R.drawable.ic_achievements_indicator_disabled
                }
            ),
            contentDescription = null
        )
        // The label is 1-based, so index 0 shows "1". Achieved categories draw textPrimary on the
        // enabled indicator, and the others draw backgroundPrimary on the disabled one.
        Text(
            text = "${index + 1}",
            color = if (category.isAchieved) {
                LocalAppColors.current.textPrimary
            } else {
                LocalAppColors.current.backgroundPrimary
            },
            modifier = Modifier.align(Alignment.Center),
            fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily(),
            fontSize = 10.sp,
            style = TextStyle(letterSpacing = 0.sp),
        )
    }
}

@Composable
private fun LevelCardHeader(state: AchievementsViewState) {
    Row(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 32dp box stacks the level text centered on top of the badge background image.
        Box(
            modifier = Modifier
                .testTag("AchievementsLevelImage")
                .size(size = 32.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_achievements_level_bg),
                contentDescription = null,
            )
            Texts.BodySemiBold(
                modifier = Modifier.align(Alignment.Center),
                text = state.currentMonthLoyaltyLevel,
            )
        }
        Column(
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The month name from the state fills the argument slot of the formatted string
            // resource.
            Texts.BodySemiBold(
                text = stringResource(
                    id = R.string.lp_loyalty_achievements_current_month_level,
                    state.monthNameCased,
                )
            )
            Texts.Caption1Medium(
                modifier = Modifier.padding(top = LocalAppDimens.current.extraSmallSpacing),
                text = state.currentMonthLoyaltyLevelHint,
            )
        }
    }
}

@Composable
private fun LevelCardBuyLeftInfo(state: AchievementsViewState) {
    // The remaining-purchase amount is shown in semibold. The hint below it uses the secondary
    // text color, and both add their own horizontal padding because the parent column has none.
    Texts.FootnoteSemiBold(
        modifier = Modifier
            .testTag("AchievementsLevelBuyLeft")
            .padding(top = 10.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = state.nextLevelBuyLeft,
    )
    Texts.Caption1Medium(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.extraSmallSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = state.nextLevelBuyLeftHint,
        color = LocalAppColors.current.textSecondary,
    )
}

/*
 * Renders the achievements block of the card home screen from an AchievementsViewState. It shows
 * exactly one of five outcomes (nothing, an error with retry, a loading placeholder, a pro badge,
 * or the content), chosen by checking status flags in a fixed order. The content stacks an
 * optional category-selection hint card above an optional level card that shows the month's level
 * and a row of numbered category indicators. No click changes state here: each one is turned into
 * CardHomeStore.Effect values passed to onEffect, with analytics effects sent before navigation
 * effects.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.lansatec.cardnumberone.card.viewstate.AchievementsViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation

/**
 * The when takes the first true branch, so flag order decides the outcome. For example, a status
 * with both isErrorState and isLoading set shows the error, and isHidden overrides every other
 * flag.
 */
@Composable
internal fun AchievementsDelegate(
    onEffect: (CardHomeStore.Effect) -> Unit,
    state: AchievementsViewState,
    isRefreshEnabled: Boolean,
    forceRefresh: Boolean
) {
    when {
        // An empty branch emits no composable, so the block takes no space at all.
        state.status.isHidden -> {
            // Nothing is shown
        }

        state.status.isErrorState -> {
            ErrorState(onEffect, state, isRefreshEnabled, forceRefresh)
        }

        state.status.isLoading -> {
            LoadingState()
        }

        state.status.isShowProBadge -> {
            ProUserBadge()
        }

        // This check comes after isShowProBadge, so the pro badge still shows when
        // hideBonusGameBadge is also true.
        state.status.hideBonusGameBadge -> {
            // Nothing is shown
        }

        else -> {
            // Reached only when none of the five flags above is set.
            SuccessState(state = state, onEffect = onEffect)
        }
    }
}

@Composable
private fun SuccessState(
    state: AchievementsViewState,
    onEffect: (CardHomeStore.Effect) -> Unit
) {
    Column(
        modifier = Modifier
            .graphicsLayer {
                // Turning off layer clipping means drawing that extends past the column's bounds,
                // such as the cards' shadows, is not cut off.
                clip = false
            }
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two flags are independent, so the column can hold the hint, the level card, both
        // (hint first), or neither. If it holds neither, it is an empty padded column.
        if (state.status.isShowSelectionHint) {
            SelectCategoriesHint(state, onEffect)
        }

        if (state.status.isShowLevelCard) {
            LevelCard(state, onEffect)
        }
    }
}

@Composable
private fun SelectCategoriesHint(
    state: AchievementsViewState,
    onEffect: (CardHomeStore.Effect) -> Unit
) {
    // Padding is applied before background and shadow, so the bottom gap to the next card falls
    // outside the drawn card area.
    Card(
        modifier = Modifier.testTag("SelectCategories").fillMaxWidth()
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .shadow(LocalAppDimens.current.elevationDefault, LocalAppShapes.current.cardShape)
            .clickable {
                // Users who are not new loyalty members get an activation analytics event and then
                // the registration flow opened at its Categories step. New members get a
                // select-categories event, tagged with whether the level card is also visible, and
                // then the categories screen. In both cases the analytics effect is emitted before
                // navigation.
                if (!state.isNewLoyaltyProgramMember) {
                    onEffect(
                        CardHomeStore.Effect.Analytics.LoyaltyActivationPressed(LoyaltyActivationPressedType.LOYALTY)
                    )
                    onEffect(
                        CardHomeStore.Effect.Navigation.CompleteRegistration(CompleteRegistrationFlow.Categories)
                    )
                } else {
                    onEffect(
                        CardHomeStore.Effect.Analytics.SelectCategoriesPressed(
                            state.status.isShowLevelCard
                        )
                    )
                    onEffect(CardHomeStore.Effect.Navigation.Categories())
                }
            },
        shape = LocalAppShapes.current.cardShape,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_categories_not_selected),
                modifier = Modifier.size(LocalAppDimens.current.iconsLargeSize),
                contentDescription = null,
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title or hint renders as an empty text line rather than removing the
                // line.
                Texts.BodyBold(
                    text = state.loyaltyProgress.monthToSelectTitle ?: "",
                    color = LocalAppColors.current.accentRed,
                )
                Texts.CaptionMedium(
                    text = state.loyaltyProgress.monthToSelectHint ?: "",
                    color = LocalAppColors.current.textSecondary,
                )
            }
        }
    }
}

@Composable
private fun LevelCard(
    state: AchievementsViewState,
    onEffect: (CardHomeStore.Effect) -> Unit
) {
    // The keys are spread from two arrays: every category's isAchieved flag, then every category's
    // image URL. Three categories, for example, give six keys. The item list is rebuilt only when
    // one of these keys changes. A category whose category field is null yields a null key and an
    // item with an empty imageUrl.
    val items: List<AchievementsProductIcon.Item> = remember(
        *state.categories.map { it.isAchieved }.toTypedArray(),
        *state.categories.map { it.category?.imageUrl }.toTypedArray()
    ) {
        state.categories.map {
            AchievementsProductIcon.Item(
                imageUrl = it.category?.imageUrl.orEmpty(),
                isAchieved = it.isAchieved
            )
        }
    }

    Card(
        modifier = Modifier.testTag("AchievementsLevelCard").fillMaxWidth()
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )
            .shadow(LocalAppDimens.current.elevationDefault, LocalAppShapes.current.cardShape)
            .clickable {
                // The whole card is one click target that navigates to the achievements screen,
                // with no analytics effect.
                onEffect(CardHomeStore.Effect.Navigation.Achievements)
            },
        shape = LocalAppShapes.current.cardShape,
    ) {
        Column(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LevelCardHeader(state)
            LevelCardProducts(state, items)
        }

    }
}

@Composable
private fun LevelCardHeader(state: AchievementsViewState) {
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Box draws its children in order, so the level number is drawn centred on top of the 34dp
        // background image that fills the box.
        Box(
            modifier = Modifier.testTag("AchievementsLevelImage").size(34.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                imageVector = ImageVector.vectorResource(R.drawable.lp_core_uikit_achievements_level_bg),
                contentDescription = null
            )
            Texts.BodySemiBold(
                modifier = Modifier.align(Alignment.Center),
                text = state.loyaltyProgress.displayCurrentMonthLoyaltyLevel.toString()
            )
        }

        Column(
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The month name, in the cased form held by loyaltyProgress, is passed as the format
            // argument of the level_title string.
            Texts.BodySemiBold(
                text = stringResource(
                    id = R.string.level_title,
                    state.loyaltyProgress.currentMonthNameCased
                ),
            )
            Texts.Caption1Medium(
                modifier = Modifier.padding(top = LocalAppDimens.current.extraSmallSpacing),
                text = state.loyaltyProgress.levelHint
            )
        }
    }
}

@Composable
private fun LevelCardProducts(
    state: AchievementsViewState,
    list: List<AchievementsProductIcon.Item>
) {
    Row(
        modifier = Modifier.padding(top = 12.dp)
            .padding(start = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row receives the items built in LevelCard, and the placeholder lambda draws the
        // numbered indicator for a given index. The count colours are passed through to the row
        // unchanged.
        AchievementsProductIconRow(
            modifier = Modifier.testTag("AchievementsProducts"),
            icon = AchievementsProductIcon(list),
            placeholder = { metaIndex: Int ->
                LevelCardCategoryIndication(metaIndex, state)
            },
            countBackgroundColor = LocalAppColors.current.backgroundPrimary,
            countTextColor = LocalAppColors.current.mainDisable,
            countBorderColor = LocalAppColors.current.accentYellow
        )
    }
}

@Composable
private fun LevelCardCategoryIndication(metaIndex: Int, state: AchievementsViewState) {
    // metaIndex indexes state.categories directly, so it must lie in 0 until categories.size or
    // the lookup throws. This holds while the row's items come from the same categories list.
    val isAchieved = state.categories[metaIndex].isAchieved
    // Achieved categories get the enabled indicator with textPrimary digits. Others get the
    // disabled indicator with digits in backgroundPrimary.
    val indicatorImage = ImageVector.vectorResource(
        id = if (isAchieved) {
            R.drawable.lp_core_uikit_ic_achievements_indicator_enabled
        } else {
            R.drawable.lp_core_uikit_ic_achievements_indicator_disabled
        }
    )
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            imageVector = indicatorImage,
            contentDescription = null,
        )
        // The label is one-based: index 0 shows "1" and index 4 shows "5".
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = (metaIndex + 1).toString(),
            color = if (isAchieved) LocalAppColors.current.textPrimary else LocalAppColors.current.backgroundPrimary,
            fontSize = 10.sp,
            fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily(),
            style = TextStyle(letterSpacing = 0.sp)
        )
    }
}

@Composable
private fun LoadingState() {
    // The placeholder is a fixed 72dp rounded box with the same horizontal padding as the content,
    // so the layout shifts little when loading ends.
    SharedLoadingAnimation {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .height(72.dp)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = LocalAppShapes.current.cardShape
                )
        )
    }
}

@Composable
private fun ProUserBadge() {
    // A non-clickable full-width label takes the place of all achievement content for this status.
    NonClickArea(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 12.dp),
        text = stringResource(R.string.pro_user_badge)
    )
}

@Composable
private fun ErrorState(
    onEffect: (CardHomeStore.Effect) -> Unit,
    state: AchievementsViewState,
    isRefreshEnabled: Boolean,
    forceRefresh: Boolean
) {
    // Retry emits GetAchievements with a null first argument and passes forceRefresh through
    // unchanged.
    ErrorWithRefreshButton(
        modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.labelShapes.medium
            ),
        title = stringResource(R.string.achievements_failed_two_lines),
        buttonText = stringResource(R.string.refresh),
        onClick = {
            onEffect(CardHomeStore.Effect.Achievements.GetAchievements(null, forceRefresh))
        },
        enabled = !(state.status.isLoading || isRefreshEnabled)
    )
}

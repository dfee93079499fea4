/*
 * Compose UI for the start page loyalty block. LoyaltySection either hands everything to
 * ExpLoyaltySection or builds its own layout: an achievements card and a bonus-card card side by
 * side, or the bonus card alone when the achievements state is None. Each half branches on its
 * sealed view state. Loading draws a 166 dp placeholder, and Success draws an error-with-retry
 * view or the real content. Other states draw nothing in the achievements half and a new-user
 * prompt in the bonus half. Taps in these composables are reported upward as StartPageEffect
 * values through the onEffect callback, often an analytic effect followed by a navigation, fetch
 * or reload effect in a fixed order. Apart from a remembered icon list and remembered row content,
 * nothing here keeps state; all data is read from StartPageViewState and its nested view states.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.ErrorHeaderViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.loy.QrCode
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.ExpLoyaltySection
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.OverlappingRow
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.ProductIconsCount
import com.torletor.uikit.LocalAppFonts
import com.lansatec.cardnumberone.api.CardViewType
import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

/**
 * Card shown when achievements are completed (AchievementsContent chooses it). It draws either a
 * fetch-error block with a retry button, or a category-selection prompt whose button routes by
 * isNewLoyaltyUser. Colors, dimens and fonts come from the Theme receiver opened by with(Theme).
 */
@Composable
fun AchievementSelecting(state: AchievementsViewState.Success, isNewLoyaltyUser: Boolean, onEffect: (StartPageEffect) -> Unit) {
    with(Theme) {
        // Shared by the clip and the background of the select-category button, so the press area
        // and the fill have the same 52 dp pill outline.
        val buttonShape = RoundedCornerShape(52.dp)
        // Modifier order matters here. clip comes before background so the fill gets the 16 dp
        // rounded corners, and padding comes after background so the horizontal spacing sits
        // inside the colored area. The 166 dp minimum height equals the height of the loading
        // placeholder in AchievementsContent, so the slot keeps its height when loading ends.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(colors.backgroundPrimary)
                .padding(horizontal = dimens.mediumSpacing)
                .defaultMinSize(minHeight = 166.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The error flag lives inside the Success state, so a Success can still render only
            // the retry UI instead of the selection prompt.
            if (state.isAchievementsFetchError) {
                Column(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Texts.Footnote1Medium(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.lp_start_page_achievements_error_title),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(dimens.mediumSpacing))
                    // Retry button. A tap sends GetAchievements. The isAchievementsLoading flag of
                    // the state this card receives then swaps the label for a spinner on a later
                    // recomposition.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(dimens.batteryButtonHeight)
                            .background(colors.secondaryBlue, shape = RoundedCornerShape(dimens.mediumSpacing))
                            .clickable {
                                onEffect(StartPageEffect.Achievements.GetAchievements)
                            },
                    ) {
                        // The spinner and the label occupy the same centered slot of a
                        // fixed-height box, so the button keeps its size in both states.
                        if (state.isAchievementsLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(dimens.buttonLoaderSize)
                                    .align(alignment = Alignment.Center),
                                color = colors.mainPrimary,
                                strokeWidth = dimens.loaderStrokeWidth,
                            )
                        } else {
                            Texts.Footnote1Bold(
                                text = stringResource(R.string.lp_start_page_achievements_error_button_title),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                color = colors.mainPrimary,
                                maxLines = 1,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier,
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Fixed 40 dp icon with 4 dp inner padding, drawn beside the headline text
                        // taken from state.selectCategoryTitle.
                        Image(
                            painter = painterResource(R.drawable.select_category_ic),
                            contentDescription = "Img",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(40.dp)
                                .padding(4.dp),
                        )
                        Texts.Headline(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = state.selectCategoryTitle,
                            color = colors.accentRed,
                        )
                    }
                    Spacer(modifier = Modifier.height(dimens.mediumSpacing))
                    // The description joins three string resources with single spaces. Only the
                    // middle part is colored accentRed; the first and third parts use textPrimary.
                    Texts.CaptionBold(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = colors.textPrimary)) { append(text = stringResource(R.string.lp_start_page_select_category_description1)) }
                            append(" ")
                            withStyle(SpanStyle(color = colors.accentRed)) { append(text = stringResource(R.string.lp_start_page_select_category_description2)) }
                            append(" ")
                            withStyle(SpanStyle(color = colors.textPrimary)) { append(text = stringResource(R.string.lp_start_page_select_category_description3)) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(dimens.mediumSpacing))
                    // The box is clipped to buttonShape before clickable, so the press feedback
                    // stays inside the pill outline.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimens.batteryButtonHeight)
                            .clip(shape = buttonShape)
                            .background(colors.backgroundSecondary, shape = buttonShape)
                            .clickable {
                                // New loyalty members get an analytic effect followed by
                                // navigation to category selection, in that order. Everyone else
                                // is sent to CompleteRegistration, and no analytic effect is sent
                                // for them.
                                if (isNewLoyaltyUser) {
                                    onEffect(StartPageEffect.Analytic.SelectCategoriesPressed)
                                    onEffect(StartPageEffect.Navigation.ToCategoriesSelection)
                                } else {
                                    onEffect(StartPageEffect.Navigation.CompleteRegistration)
                                }
                            },
                    ) {
                        Texts.Footnote1Bold(
                            text = stringResource(id = R.string.lp_start_page_select_category_button),
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = colors.textPrimary,
                            maxLines = 1,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card shown while achievements are not completed. Any tap on the card navigates to
 * ToAchievementLevels, with no ripple because interactionSource and indication are null. It shows
 * either the same fetch-error retry block as AchievementSelecting, or the current month level, a
 * spend-to-next-level sentence and a row of category icons.
 */
@Composable
fun AchievementsAvailable(
    achievementsState: AchievementsViewState.Success,
    onEffect: (StartPageEffect) -> Unit,
) {
    with(Theme) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.backgroundPrimary)
                .padding(horizontal = dimens.mediumSpacing)
                .defaultMinSize(minHeight = 166.dp)
                .clickable(interactionSource = null, indication = null) {
                    onEffect(StartPageEffect.Navigation.ToAchievementLevels)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The nested retry button below has its own clickable. That clickable handles taps on
            // the button, so in this branch those taps fetch achievements instead of navigating.
            if (achievementsState.isAchievementsFetchError) {
                Column(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Texts.Footnote1Medium(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.lp_start_page_achievements_error_title),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(dimens.mediumSpacing))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(dimens.batteryButtonHeight)
                            .background(colors.secondaryBlue, shape = RoundedCornerShape(dimens.mediumSpacing))
                            .clickable {
                                onEffect(StartPageEffect.Achievements.GetAchievements)
                            },
                    ) {
                        if (achievementsState.isAchievementsLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(dimens.buttonLoaderSize)
                                    .align(alignment = Alignment.Center),
                                color = colors.mainPrimary,
                                strokeWidth = dimens.loaderStrokeWidth,
                            )
                        } else {
                            Texts.Footnote1Bold(
                                text = stringResource(R.string.lp_start_page_achievements_error_button_title),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                color = colors.mainPrimary,
                                maxLines = 1,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            } else {
                // categories feeds both the icon list and AchievementsCounter, which looks up
                // categories[index]. Both read the same state, so the icon indexes and the
                // category indexes line up.
                val categories = achievementsState.categories

                // Rebuilt only when achievement flags or category images change
                val icons = remember(
                    *categories.map { it.isAchieved }.toTypedArray(),
                    *categories.map { it.category?.imageUrl }.toTypedArray(),
                ) {
                    // Builds one icon item per category, in the same order. A missing category
                    // object or a null imageUrl becomes an empty url through orEmpty. These two
                    // values are the only ones read from each category, so the remember keys above
                    // cover everything the list is built from.
                    buildList {
                        categories.forEach { category ->
                            add(
                                AchievementsProductIcon.Item(
                                    imageUrl = category.category?.imageUrl.orEmpty(),
                                    isAchieved = category.isAchieved,
                                ),
                            )
                        }
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimens.smallSpacing,
                            top = dimens.mediumSpacing,
                            end = dimens.smallSpacing,
                        ),
                ) {
                    // The level picks both the badge image and the wording of the sentence below
                    // it.
                    val displayCurrentMonthLoyaltyLevel = achievementsState.displayCurrentMonthLoyaltyLevel
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(dimens.mediumSpacing))
                                .background(colors.mainSecondary)
                                .size(dimens.miniButtonHeight),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Values outside 0..5 fall back to the level-zero image. Example:
                            // level 3 draws lvl_three_ic, while level 7 or -1 draws lvl_zero_ic.
                            Image(
                                imageVector = ImageVector.vectorResource(
                                    id = when (displayCurrentMonthLoyaltyLevel) {
                                        0 -> R.drawable.lvl_zero_ic
                                        1 -> R.drawable.lvl_one_ic
                                        2 -> R.drawable.lvl_two_ic
                                        3 -> R.drawable.lvl_three_ic
                                        4 -> R.drawable.lvl_four_ic
                                        5 -> R.drawable.lvl_five_ic
                                        else -> R.drawable.lvl_zero_ic
                                    },
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize(),
                            )
                        }
                        Spacer(modifier = Modifier.width(dimens.mediumSpacing))
                        // currentMonthNameCased is the single format argument of
                        // lp_start_page_level_title.
                        Texts.BodySemiBold(
                            text = stringResource(
                                R.string.lp_start_page_level_title,
                                achievementsState.currentMonthNameCased,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(dimens.mediumSpacing))
                    val level = achievementsState.needToSpendTitle
                    // At level 5, needToSpendTitle is shown as plain text, with no ruble sign and
                    // no extra wording. Every other value, including ones outside 0..5, goes to
                    // the styled sentence below.
                    if (displayCurrentMonthLoyaltyLevel == 5) {
                        Texts.Caption1Medium(
                            text = level,
                            modifier = Modifier
                                .padding(top = dimens.extraSmallSpacing),
                        )
                    } else {
                        // Traced output. Level 0 gives "<next_level_title_first_part> <amount> ₽
                        // <first_level_title>". Levels 1 to 4, and any other non-5 value, give
                        // "<amount> ₽ <next_level_title_second_part>". Only the amount and the
                        // ruble sign are bold accentBlue; the surrounding words use textSecondary.
                        val annotatedString = buildAnnotatedString {
                            if (displayCurrentMonthLoyaltyLevel == 0) {
                                withStyle(SpanStyle(color = colors.textSecondary)) {
                                    append(text = stringResource(R.string.lp_start_page_next_level_title_first_part))
                                }
                                append(" ")
                            }
                            withStyle(SpanStyle(color = colors.accentBlue, fontWeight = FontWeight.Bold)) {
                                append(level)
                                append(" ₽")
                            }
                            append(" ")
                            if (displayCurrentMonthLoyaltyLevel == 0) {
                                withStyle(SpanStyle(color = colors.textSecondary)) {
                                    append(text = stringResource(R.string.lp_start_page_first_level_title))
                                }
                            } else {
                                withStyle(SpanStyle(color = colors.textSecondary)) {
                                    append(text = stringResource(R.string.lp_start_page_next_level_title_second_part))
                                }
                            }
                        }
                        Texts.Caption1Medium(
                            text = annotatedString,
                            modifier = Modifier
                                .padding(top = dimens.extraSmallSpacing),
                        )
                    }

                    // iconRow
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimens.largeSpacing)
                            .padding(bottom = dimens.smallSpacing),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A new AchievementsProductIcon is built around the remembered icons on
                        // each recomposition. The content lambda receives each icon's index and
                        // draws AchievementsCounter over that icon.
                        AchievementsProductIconRow(
                            icon = AchievementsProductIcon(items = icons),
                            content = { index -> AchievementsCounter(achievementsState, index) },
                            backgroundColor = colors.backgroundPrimary,
                            dividerColor = colors.mainDisable,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point for the achievements half. It picks what to draw from the type of the achievements
 * state.
 */
@Composable
fun AchievementsContent(
    achievementsState: AchievementsViewState,
    onEffect: (StartPageEffect) -> Unit,
) {
    // States other than Loading and Success, such as None, emit nothing inside the caller's box.
    when (achievementsState) {
        is AchievementsViewState.Loading -> {
            // The 166 dp height matches the minimum height of both achievement cards.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(166.dp)
                    .loading(cornerRadius = 20.dp),
            )
        }
        is AchievementsViewState.Success -> {
            // isAchievementsCompleted switches to the selection prompt. isNewLoyaltyProgramMember
            // is passed on as AchievementSelecting's isNewLoyaltyUser.
            if (achievementsState.isAchievementsCompleted) {
                AchievementSelecting(achievementsState, achievementsState.isNewLoyaltyProgramMember, onEffect)
            } else {
                AchievementsAvailable(achievementsState, onEffect)
            }
        }
        else -> {
            // no-op
        }
    }
}

/**
 * 14 dp overlay drawn on one icon: an enabled or disabled indicator image with the 1-based
 * position on top. Example: index 0 shows "1" in textPrimary when that category is achieved, and
 * in textSecondary otherwise. index must be a valid position in state.categories, because the
 * lookup does no bounds check.
 */
@Composable
fun AchievementsCounter(state: AchievementsViewState.Success, index: Int) {
    val isAchieved = state.categories[index].isAchieved
    Box(modifier = Modifier.size(14.dp)) {
        Image(
            imageVector = ImageVector.vectorResource(
                if (isAchieved) R.drawable.lp_core_uikit_ic_achievements_indicator_enabled
                else R.drawable.lp_core_uikit_ic_achievements_indicator_disabled
            ),
            contentDescription = null,
        )
        // Declared after the image inside the Box, so the number is drawn over the indicator.
        Text(
            text = (index + 1).toString(),
            modifier = Modifier.align(Alignment.Center),
            color = if (isAchieved) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
            fontSize = 9.sp,
            fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily(),
            style = TextStyle(letterSpacing = 0.sp),
        )
    }
}

/**
 * Builds the LazyListScope content for OverlappingRow. Inside this lambda, items.size reads the
 * receiver AchievementsProductIcon's list, while items(count, key) is the LazyListScope function.
 * Up to 5 items are all drawn; above 5, only the first 4 are drawn and a counter shows the rest.
 * Examples: 5 items give five icons and no counter; 6 give four icons and "2"; 9 give four icons
 * and "5". Each item's key must be unique, because lazy list keys are required to be.
 */
private fun AchievementsProductIcon.loyaltySectionProductIcons(
    content: @Composable (Int) -> Unit,
    backgroundColor: Color,
    dividerColor: Color,
): LazyListScope.() -> Unit = {
    val count = if (items.size > 5) 4 else items.size
    items(count, key = { items[it].key }) { index ->
        ProductIcon(
            bordered = true,
            url = items[index].imageUrl,
            size = ProductIconState.Size.Dp35,
            overlay = content,
            index = index,
            backgroundColor = backgroundColor,
            borderColor = dividerColor,
        )
    }
    if (items.size > 5) {
        // The trailing counter is added only above 5 items, so the row never takes more than 5
        // slots: 4 icons plus 1 counter.
        item {
            ProductIconsCount(
                count = items.size - count,
                size = ProductIconState.Size.Dp35,
                bordered = false,
                backgroundColor = backgroundColor,
                borderColor = dividerColor,
            )
        }
    }
}

/**
 * Wraps the icon list in an OverlappingRow sized for Dp35 icons.
 */
@Composable
fun AchievementsProductIconRow(
    modifier: Modifier = Modifier,
    icon: AchievementsProductIcon,
    content: @Composable (Int) -> Unit,
    backgroundColor: Color,
    dividerColor: Color,
) {
    // Keyed on icon, backgroundColor and dividerColor. content is not a key, so a new content
    // lambda is picked up only when one of those keys changes. Whether icon counts as changed
    // depends on how AchievementsProductIcon compares for equality, because AchievementsAvailable
    // builds a new instance on each recomposition.
    val rowContent = remember(icon, backgroundColor, dividerColor) {
        icon.loyaltySectionProductIcons(content, backgroundColor, dividerColor)
    }
    OverlappingRow(
        size = ProductIconState.Size.Dp35,
        content = rowContent,
        modifier = modifier,
    )
}

/**
 * Entry point for the bonus-card half. Loading draws a placeholder, and Success branches on
 * showCard. Every other state draws the new-user prompt, which is the only consumer of
 * onCardAdditionLockPositioned.
 */
@Composable
fun BonusCardContent(
    bonusCardsViewState: BonusCardsViewState,
    showCard: Boolean,
    isUnauthorizedUser: Boolean,
    onEffect: (StartPageEffect) -> Unit,
    onCardAdditionLockPositioned: (LayoutCoordinates) -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        when (bonusCardsViewState) {
            is BonusCardsViewState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(166.dp)
                        .loading(cornerRadius = 20.dp),
                )
            }
            is BonusCardsViewState.Success -> {
                // LoyaltySection passes its showAchievements value as showCard.
                if (showCard) {
                    // True only when a first card exists and its isBlocked is true. An empty list
                    // yields false and goes to CardWithQRAndBadges. isFetchError is not read for
                    // this choice.
                    val isBlockedOrFetchError = bonusCardsViewState.items.firstOrNull()?.isBlocked == true

                    when {
                        isBlockedOrFetchError -> {
                            BlockedCardUI(onEffect)
                        }
                        else -> {
                            CardWithQRAndBadges(bonusCardsViewState, onEffect)
                        }
                    }
                } else {
                    // Without showCard, nothing is drawn on a fetch error or with an empty list;
                    // otherwise ProCardSection draws the cards.
                    if (bonusCardsViewState.isFetchError.not() && bonusCardsViewState.items.isNotEmpty()) {
                        ProCardSection(bonusCardsViewState, onEffect)
                    }
                }
            }
            else -> {
                // Any state other than Loading and Success shows the new-user prompt. A tap sends
                // TryToNavigate.ToLoyalty wrapping Navigation.ToCardOne. isNewUser receives
                // isUnauthorizedUser, which LoyaltySection fills from expBannerUnauthorizedUser.
                Box(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    contentAlignment = Alignment.TopStart,
                ) {
                    NewUserState(
                        onClick = {
                            onEffect(
                                StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne),
                            )
                        },
                        onPositioned = onCardAdditionLockPositioned,
                        isNewUser = isUnauthorizedUser,
                    )
                }
            }
        }
    }
}

/**
 * Passes the whole success state and its item list to CardsWidget. An empty list draws nothing.
 */
@Composable
fun ProCardSection(
    bonusCardsViewState: BonusCardsViewState.Success,
    onEffect: (StartPageEffect) -> Unit,
) {
    if (bonusCardsViewState.items.isNotEmpty()) {
        CardsWidget(
            success = bonusCardsViewState,
            list = bonusCardsViewState.items,
            onEffect = onEffect,
        )
    }
}

/**
 * Shown when the first card is blocked. The 6 dp textSecondary border is applied after clip and
 * background, so it is drawn over the white fill along the same 16 dp outline. The single button
 * sends TryToNavigate.ToLoyalty(ToCardOne).
 */
@Composable
fun BlockedCardUI(
    onEffect: (StartPageEffect) -> Unit,
) {
    with(Theme) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .border(6.dp, colors.textSecondary, RoundedCornerShape(16.dp))
                .defaultMinSize(minHeight = 166.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = dimens.mediumSpacing),
                verticalArrangement = Arrangement.spacedBy(dimens.largeSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_status_close_24),
                    contentDescription = null,
                )
                // A single line with ellipsis, so a long title cannot grow the card past the
                // column width.
                Texts.CaptionMedium(
                    text = stringResource(R.string.lp_start_page_card_one_card_isBlocked_title),
                    color = colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(dimens.batteryButtonHeight)
                        .background(colors.secondaryBlue, shape = RoundedCornerShape(dimens.mediumSpacing))
                        .clickable {
                            onEffect(
                                StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne),
                            )
                        },
                ) {
                    Texts.Footnote1Bold(
                        text = stringResource(R.string.lp_start_page_card_one_card_isBlocked_button_title),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = colors.mainPrimary,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Loyalty-fetch error block shown inside CardWithQRAndBadges. It reads dimens and colors from the
 * composition locals directly instead of through with(Theme). The button label reuses the
 * achievements retry string resource.
 */
@Composable
fun CardFetchError(
    onEffect: (StartPageEffect) -> Unit,
) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    Column(
        verticalArrangement = Arrangement.spacedBy(dimens.largeSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_start_page_card_one_card_fetch_error_title),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(dimens.batteryButtonHeight)
                .background(colors.secondaryBlue, shape = RoundedCornerShape(dimens.mediumSpacing))
                .clickable {
                    // Each tap sends two effects in this order: reload loyalty info, then force a
                    // card refetch with needIndication set.
                    onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
                    onEffect(StartPageEffect.BonusCard.Remote.GetCards(forceUpdate = true, needIndication = true))
                },
        ) {
            Texts.Footnote1Bold(
                text = stringResource(R.string.lp_start_page_achievements_error_button_title),
                modifier = Modifier
                    .align(Alignment.Center),
                color = colors.mainPrimary,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Main bonus card. Its background is the cardOneColors gradient, and a tap anywhere outside the
 * nested clickables sends TryToNavigate.ToLoyalty(ToCardOne) without a ripple. Below a header with
 * an optional refresh control it shows either CardFetchError or the QR code with two badges. The
 * testTag lets UI tests find the card.
 */
@Composable
fun CardWithQRAndBadges(
    bonusCardsViewState: BonusCardsViewState.Success,
    onEffect: (StartPageEffect) -> Unit,
) {
    with(Theme) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Brush.horizontalGradient(cardOneColors()))
                .defaultMinSize(minHeight = 166.dp)
                .clickable(interactionSource = null, indication = null) {
                    onEffect(StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne))
                }
                .testTag("CardWithQRAndBadges"),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = dimens.mediumSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(dimens.largeSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val errorState = bonusCardsViewState.isFetchError
                    // When isFetchError is set, the title drops from 17 sp to 13 sp, the same size
                    // as the refresh label that may appear beside it.
                    Text(
                        text = stringResource(R.string.lp_start_page_card_one),
                        fontSize = (if (errorState) 13 else 17).sp,
                        color = colors.mainSecondary,
                        fontFamily = fonts.Headline.toFontFamily(),
                        style = TextStyle(letterSpacing = 0.sp),
                    )

                    // The refresh control appears only when the fetch failed while cached cards
                    // are being displayed.
                    if (bonusCardsViewState.isFetchError && bonusCardsViewState.displayingCachedCards) {
                        Spacer(modifier = Modifier.width(14.dp))
                        // clickable is disabled while isRefreshing, so taps during a refresh send
                        // no effects. Each enabled tap sends the analytic effect first, then
                        // GetCards with forceUpdate and needIndication.
                        Row(
                            modifier = Modifier.clickable(
                                enabled = bonusCardsViewState.isRefreshing.not(),
                            ) {
                                onEffect(StartPageEffect.Analytic.Card1UpdatePressed)
                                onEffect(StartPageEffect.BonusCard.Remote.GetCards(forceUpdate = true, needIndication = true))
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.lp_core_uikit_refresh),
                                fontSize = 13.sp,
                                color = colors.mainSecondary,
                                fontFamily = fonts.Headline.toFontFamily(),
                                style = TextStyle(letterSpacing = 0.sp),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // While refreshing, the spinner takes the place of the refresh icon;
                            // both use mainSecondary.
                            if (bonusCardsViewState.isRefreshing) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(dimens.miniButtonLoaderSize),
                                    color = colors.mainSecondary,
                                    strokeWidth = dimens.loaderStrokeWidth,
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.start_page_ic_refresh),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = colors.mainSecondary,
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The error box appears only when both the card fetch and the loyalty fetch
                // failed. A loyalty error alone still shows the QR code, with disabled badges.
                // fillMaxWidth comes first, so size(110.dp) cannot narrow the box and in effect
                // sets only the height to 110 dp.
                if (bonusCardsViewState.isFetchError && bonusCardsViewState.isFetchLoyaltyError) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(110.dp)
                            .background(color = colors.backgroundSecondary, shape = RoundedCornerShape(12.dp))
                            .padding(horizontal = dimens.mediumSpacing),
                        contentAlignment = Alignment.Center,
                    ) {
                        CardFetchError(onEffect)
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The second argument is passed as false at this call.
                        QrCode(bonusCardsViewState, false, onEffect)
                        Spacer(modifier = Modifier.width(dimens.mediumSpacing))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Each badge image is chosen the same way. A loyalty error forces the
                            // disabled icon whatever the fire flag says. Otherwise the fire
                            // variant is shown when stampsInFire or pointsInFire is set, and the
                            // plain icon when it is not. Example: a loyalty error with
                            // stampsInFire true still shows fishka_disabled_ic.
                            val isFetchLoyaltyError = bonusCardsViewState.isFetchLoyaltyError
                            // stamps and points are shown as given strings. Both badges are 93 by
                            // 53 dp with a 20 dp icon, and their testTags tell them apart in UI
                            // tests.
                            ValueBadge(
                                imageRes = if (isFetchLoyaltyError) {
                                    R.drawable.fishka_disabled_ic
                                } else {
                                    if (bonusCardsViewState.stampsInFire) {
                                        R.drawable.fishka_fire_ic
                                    } else {
                                        R.drawable.fishka_ic
                                    }
                                },
                                value = bonusCardsViewState.stamps,
                                badgeHeight = 53,
                                badgeWidth = 93,
                                imageSize = 20,
                                testTag = "fishkaBadge",
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            ValueBadge(
                                imageRes = if (isFetchLoyaltyError) {
                                    R.drawable.points_disabled_ic
                                } else {
                                    if (bonusCardsViewState.pointsInFire) {
                                        R.drawable.points_fire_ic
                                    } else {
                                        R.drawable.points_ic
                                    }
                                },
                                value = bonusCardsViewState.points,
                                badgeHeight = 53,
                                badgeWidth = 93,
                                imageSize = 20,
                                testTag = "pointsBadge",
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * White rounded badge: an icon above a 12 sp value. The size arguments are plain Ints converted to
 * dp; for example, badgeWidth 93 and badgeHeight 53 give a 93 dp by 53 dp column. testTag is set
 * on the column, so tests find the whole badge.
 */
@Composable
fun ValueBadge(
    @DrawableRes imageRes: Int,
    value: String,
    badgeHeight: Int,
    badgeWidth: Int,
    imageSize: Int,
    testTag: String,
) {
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(14.dp))
            .height(badgeHeight.dp)
            .width(badgeWidth.dp)
            .testTag(testTag),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(imageSize.dp),
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))
        Text(
            text = value,
            fontSize = 12.sp,
        )
    }
}

/**
 * Info strip shown when the card fetch failed but cached cards exist. It returns before emitting
 * anything unless all four hold: the state is Success, isFetchError is true, errorHeaderViewState
 * is null and items is non-empty. Example: a Success with isFetchError true and an empty list
 * draws nothing.
 */
@Composable
fun CardErrorInfo(state: StartPageViewState) {
    val bonusCardsViewState = state.loyaltyViewState.bonusCardsViewState
    if (bonusCardsViewState !is BonusCardsViewState.Success ||
        bonusCardsViewState.isFetchError.not() ||
        state.errorHeaderViewState != null ||
        bonusCardsViewState.items.isEmpty()
    ) return
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    // This spacer comes after the early return, so no gap is left when the strip is skipped.
    Spacer(modifier = Modifier.height(dimens.largeSpacing))
    Box(
        modifier = Modifier
            .padding(horizontal = dimens.largeSpacing)
            .background(color = colors.backgroundSecondary, shape = RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Texts.FootnoteMedium(
                modifier = Modifier.padding(horizontal = dimens.largeSpacing, vertical = 12.dp),
                color = colors.textPrimary,
                text = stringResource(R.string.lp_start_page_card_one_card_fetch_error_info),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Full-screen error page: a card with a QR code from the cached first card, an error title and
 * description, and a refresh button at the bottom. Non-Success states return without drawing.
 */
@Composable
fun ErrorWithCachedCard(
    bonusCardsViewState: BonusCardsViewState,
    errorHeaderViewState: ErrorHeaderViewState?,
    onEffect: (StartPageEffect) -> Unit,
) {
    if (bonusCardsViewState !is BonusCardsViewState.Success) return
    with(Theme) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Fixed 168 dp gap above the card.
                Spacer(modifier = Modifier.height(168.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Brush.horizontalGradient(cardOneColors()))
                        .defaultMinSize(minHeight = 166.dp)
                        .clickable(interactionSource = null, indication = null) {
                            onEffect(StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne))
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = dimens.mediumSpacing),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(dimens.largeSpacing))
                        Text(
                            text = stringResource(R.string.lp_start_page_card_one),
                            fontSize = 17.sp,
                            color = colors.mainSecondary,
                            fontFamily = fonts.Headline.toFontFamily(),
                            style = TextStyle(letterSpacing = 0.sp),
                        )
                        // The QR block appears only when a first card exists and its barcode is
                        // not blank; otherwise the card shows only its title.
                        bonusCardsViewState.items.firstOrNull()?.takeIf {
                            it.barcode.isNotBlank()
                        }?.let { card ->
                            val qrCodeSize = (LocalDensity.current.run { 90.dp.toPx() }).toInt()
                            // A null result skips the image and both spacers around it.
                            val qrCodeBitmap: Bitmap? = generateSquareDataMatrix(qrCodeSize, card.barcode)
                            qrCodeBitmap?.let {
                                Spacer(modifier = Modifier.height(dimens.largeSpacing))
                                Image(
                                    bitmap = it.asImageBitmap(),
                                    contentDescription = "QR Code",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .size(160.dp)
                                        .clip(RoundedCornerShape(18.dp))
                                        .background(Color.White)
                                        .padding(dimens.smallSpacing)
                                        .clickable {
                                            // Three effects in order: the Card1Pressed and
                                            // LoyaltyCardZoom analytics, then navigation to the
                                            // fullscreen barcode. The navigation effect carries
                                            // the barcode, the card number, and whether
                                            // cardViewType is PRO.
                                            onEffect(StartPageEffect.Analytic.Card1Pressed)
                                            onEffect(StartPageEffect.Analytic.LoyaltyCardZoom)
                                            onEffect(
                                                StartPageEffect.Navigation.ToFullscreenBarcode(
                                                    card.barcode,
                                                    card.cardNumber,
                                                    card.cardViewType == CardViewType.PRO
                                                )
                                            )
                                        },
                                )
                                Spacer(modifier = Modifier.height(dimens.largeSpacing))
                            }
                        }
                    }
                }
                Texts.H1Bold(
                    text = stringResource(R.string.lp_start_page_card_one_card_error_screen_title),
                    modifier = Modifier
                        .padding(top = dimens.mediumSpacing),
                    textAlign = TextAlign.Center,
                )
                Texts.BodyMedium(
                    text = stringResource(R.string.lp_start_page_card_one_card_error_screen_description),
                    modifier = Modifier
                        .padding(top = dimens.mediumSpacing),
                    color = colors.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
            // A null errorHeaderViewState counts as not loading.
            val loading = errorHeaderViewState?.isLoading == true
            // Aligned to the outer Box's bottom center rather than placed in the column, so it
            // stays at the bottom whatever the column's height. A tap sends the UpdatePagePressed
            // analytic, then Reload.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(start = dimens.largeSpacing, end = dimens.largeSpacing, bottom = dimens.mediumSpacing)
                    .align(Alignment.BottomCenter),
                text = stringResource(R.string.lp_start_page_refresh),
                isLoading = loading,
                onClick = {
                    onEffect(StartPageEffect.Analytic.UpdatePagePressed)
                    onEffect(StartPageEffect.Reload)
                },
            )
        }
    }
}

/**
 * The two gradient stops for the bonus card. Used with Brush.horizontalGradient, so the top color
 * starts on the left and the bottom color ends on the right. It reads LocalAppColors, so it can
 * only be called during composition.
 */
@Composable
fun cardOneColors(): List<Color> = with(LocalAppColors.current) { listOf(loyaltyBannerGradientTop, loyaltyBannerGradientBottom) }

/**
 * Top-level loyalty section. It chooses between the experimental layout and the built-in layout,
 * and in the built-in layout arranges the achievements and bonus-card halves.
 */
@Composable
fun LoyaltySection(
    state: StartPageViewState,
    onEffect: (StartPageEffect) -> Unit,
    onViewPositioned: (LayoutCoordinates) -> Unit,
) {
    val achievementsState: AchievementsViewState = state.loyaltyViewState.achievementsViewState
    val bonusCardsViewState: BonusCardsViewState = state.loyaltyViewState.bonusCardsViewState
    // True for every achievements state except None. The same value is reused as isUserAuthorized
    // and becomes BonusCardContent's showCard.
    val showAchievements = achievementsState != AchievementsViewState.None
    val isUserAuthorized = showAchievements

    // With this flag set, ExpLoyaltySection draws the whole section and none of the spacing below
    // applies.
    if (state.expStartPageRedesignQrAndLoy) {
        ExpLoyaltySection(
            bonusCardsViewState,
            achievementsState,
            showAchievements,
            state.expBannerUnauthorizedUser,
            state.expLoyRedesignStartpage,
            onEffect,
            onViewPositioned,
        )
    } else {
        // The top gap is left out when expBannerUnauthorizedUser is set.
        if (state.expBannerUnauthorizedUser.not()) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }

        if (showAchievements) {
            // Two equal-weight halves with a 12 dp gap. onGloballyPositioned reports the row's
            // coordinates through onViewPositioned. The same callback also goes into
            // BonusCardContent, where NewUserState can report its own coordinates through it.
            Row(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .fillMaxWidth()
                    .onGloballyPositioned(onViewPositioned),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The testTag lets UI tests find the achievements half.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("Achievements"),
                ) {
                    AchievementsContent(achievementsState, onEffect)
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    BonusCardContent(bonusCardsViewState, isUserAuthorized, state.expBannerUnauthorizedUser, onEffect, onViewPositioned)
                }
            }
        } else {
            // Without achievements, the bonus card alone takes the full width and gets showCard
            // false, so a Success state draws through ProCardSection.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                BonusCardContent(bonusCardsViewState, isUserAuthorized, state.expBannerUnauthorizedUser, onEffect, onViewPositioned)
            }
        }
        // The bottom gap is always added in the built-in layout.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

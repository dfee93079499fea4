/*
 * Renders the loyalty achievements card on the start page in one of three forms: a retry panel
 * after a failed fetch, a prompt to pick categories, or a summary of picked categories with
 * numbered icons. LoyRedesignCategoriesContent picks the form from flags on
 * AchievementsViewState.Success and passes the card's taps out as StartPageEffect values through
 * the single processAction callback. The retry panel sends GetAchievements and shows a spinner
 * while isAchievementsLoading is true. The prompt sends analytics plus navigation or
 * CompleteRegistration, and the summary navigates to achievement levels.
 * LoyRedesignCategoriesLoading is a fixed-size placeholder that the dispatcher here does not
 * choose.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.OverlappingRow
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * Chooses one of three card bodies from the Success state and hands each body the same
 * processAction, wrapping it in the effect that body needs.
 */
@Composable
fun BoxWithConstraintsScope.LoyRedesignCategoriesContent(
    success: AchievementsViewState.Success,
    processAction: (StartPageEffect) -> Unit
) {
    // Branch order matters: the fetch-error flag is checked first, so a failed fetch shows the
    // retry panel even when isAchievementsCompleted is also true. The prompt appears only when
    // there is no error and isAchievementsCompleted is true. Every other case falls through to the
    // summary.
    when {
        success.isAchievementsFetchError -> {
            // remember keyed on processAction keeps one onClick lambda across recompositions until
            // processAction changes, so the child is not handed a new lambda on every pass.
            LoyRedesignCategoriesError(
                onClick = remember(processAction) { { processAction(StartPageEffect.Achievements.GetAchievements) } },
                isLoading = success.isAchievementsLoading
            )
        }

        success.isAchievementsCompleted -> {
            LoyRedesignSelectCategories(
                monthName = success.currentMonthNameNominative,
                processAction = processAction,
                isNewMember = success.isNewLoyaltyProgramMember
            )
        }

        else -> {
            LoyRedesignSelectedCategories(
                success = success,
                toggleProvider = remember(processAction) { { processAction(StartPageEffect.Navigation.ToAchievementLevels) } }
            )
        }
    }
}

/**
 * Retry panel with explanatory text at the top and a 32dp retry button at the bottom. isLoading
 * comes from the state, so the spinner stays until the state reports the fetch has finished.
 */
@Composable
fun LoyRedesignCategoriesError(
    isLoading: Boolean,
    onClick: () -> Unit
) {
    val roundedCorners = LocalAppDimens.current.roundedCorners
    // SpaceBetween pushes the text block to the top and the button to the bottom of the full-size
    // column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .testTag("CashBackError"),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.lp_start_page_select_category_description1),
                color = LocalAppColors.current.textSecondary
            )
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_start_page_select_category_description_error),
                modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing),
                color = LocalAppColors.current.textSecondary
            )
        }

        // The clip supplies the rounded corners, so the background can be drawn with a plain
        // RectangleShape and still appear rounded.
        Box(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(roundedCorners.eightDp))
                .background(
                    color = LocalAppColors.current.mainSecondary,
                    shape = RectangleShape
                )
                // Ignore taps while a retry is already in progress
                .clickableWithoutIndication {
                    if (!isLoading) {
                        onClick()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // While loading, the spinner takes the place of the button label in the same 32dp box,
            // so the layout does not shift.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = LocalAppColors.current.mainPrimary,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                )
            } else {
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_start_page_achievements_error_button_title),
                    color = LocalAppColors.current.mainPrimary
                )
            }
        }
    }
}

/**
 * Shimmer placeholder fixed at 168 by 134 dp with 16dp corners, tagged "CashBackLoading" for
 * tests.
 */
@Composable
fun LoyRedesignCategoriesLoading() {
    Box(
        modifier = Modifier
            .size(
                width = 168.dp,
                height = 134.dp
            )
            .loading(
                cornerRadius = 16.dp
            )
            .testTag("CashBackLoading")
    )
}

/**
 * Prompt card shown when the state reports achievements as completed. The whole clipped area is
 * one tap target, and the tap's effect depends on isNewMember.
 */
@Composable
fun LoyRedesignSelectCategories(
    monthName: String,
    isNewMember: Boolean,
    processAction: (StartPageEffect) -> Unit
) {
    val roundedCorners = LocalAppDimens.current.roundedCorners
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(roundedCorners.sixteenDp))
            .clickableWithoutIndication(
                onClick = {
                    when (isNewMember) {
                        // For a new member, two effects are sent in this order: the analytics
                        // event first, then navigation to category selection.
                        true -> {
                            processAction(StartPageEffect.Analytic.SelectCategoriesPressed)
                            processAction(StartPageEffect.Navigation.ToCategoriesSelection)
                        }
                        // Any other member gets only the CompleteRegistration navigation effect,
                        // with no analytics event.
                        false -> processAction(StartPageEffect.Navigation.CompleteRegistration)
                    }
                }
            )
            .testTag("CashBackSelect"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is drawn first and anchored bottom-end. The text column below has zIndex 1, so
        // the text stays on top where the two overlap.
        Image(
            modifier = Modifier
                .align(Alignment.BottomEnd),
            painter = painterResource(R.drawable.lp_start_page_loy_redesign_cat_with_products),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .zIndex(1f)
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 12.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.FootnoteSemiBold(
                text = stringResource(R.string.lp_start_page_select_category_not_selected_title),
                color = LocalAppColors.current.textPrimary,
                maxLines = 1
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // monthName is formatted into the resource string. maxLines = 1 keeps the arrow
                // icon on the same line.
                Texts.FootnoteSemiBold(
                    text = stringResource(R.string.lp_start_page_loy_redesign_select_month_line, monthName),
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 1
                )
                Image(
                    modifier = Modifier.padding(start = 6.dp),
                    painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_bg_16),
                    contentDescription = null
                )
            }
            // The fixed 97dp width makes the subtitle wrap in a narrow column at the left, away
            // from the image in the bottom-end corner.
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_start_page_loy_redesign_select_subtitle),
                modifier = Modifier
                    .padding(top = 11.dp)
                    .width(97.dp),
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}

/**
 * Summary card showing the current loyalty level, the cashback month and up to five category
 * icons. A tap anywhere on the card calls toggleProvider.
 */
@Composable
fun LoyRedesignSelectedCategories(
    success: AchievementsViewState.Success,
    toggleProvider: () -> Unit
) {
    // Only the first five categories are shown. A shorter list is shown as it is, and an empty
    // list gives an empty icon row.
    val selectedCategories = success.categories
        .take(5)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutIndication(toggleProvider)
            .testTag("CashBackSelected"),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    horizontal = 10.dp,
                    vertical = 12.dp
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The level and month lines take their values from the state; any formatting comes
            // from the resource strings.
            Texts.FootnoteSemiBold(
                text = stringResource(
                    R.string.lp_start_page_loy_redesign_level_title,
                    success.displayCurrentMonthLoyaltyLevel
                ),
                color = LocalAppColors.current.textPrimary
            )
            Texts.FootnoteSemiBold(
                text = stringResource(
                    R.string.lp_start_page_loy_redesign_cashback_in_month,
                    success.currentMonthNameCased
                ),
                color = LocalAppColors.current.textPrimary
            )
        }
        // The LazyListScope builder is remembered with selectedCategories as the key, so it is
        // rebuilt only when the list changes by equality. take(5) returns a new list on each pass,
        // but equal contents reuse the builder.
        val iconsRow: LazyListScope.() -> Unit = remember(selectedCategories) {
            {
                // Each key joins the index with the category id, or with the index again when the
                // category is null. For example, index 2 with id 7 gives "2_7" and a null category
                // gives "2_2". Starting with the index keeps keys unique even if two entries share
                // an id.
                items(
                    count = selectedCategories.size,
                    key = { index -> "${index}_${selectedCategories[index].category?.id ?: index}" }
                ) { index ->
                    val categoryData = selectedCategories[index]
                    val isAchieved = categoryData.isAchieved
                    val category = categoryData.category
                    // Achieved state drives three colours: the icon tint (mainPrimary or
                    // mainDisable), the badge fill (accentBlue or backgroundSecondary) and the
                    // badge digit colour.
                    ProductIcon(
                        bordered = true,
                        url = category?.imageUrl.orEmpty(),
                        size = ProductIconState.Size.Dp30,
                        overlay = {
                            Box(
                                modifier = Modifier
                                    .size(14.dp)
                                    .background(
                                        color = if (isAchieved) LocalAppColors.current.accentBlue
                                        else LocalAppColors.current.backgroundSecondary,
                                        shape = CircleShape
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The badge shows the 1-based position, so index 0 shows "1" and
                                // the fifth icon shows "5". The fixed 9sp size and zero letter
                                // spacing fit the digit inside the 14dp circle.
                                Text(
                                    text = "${index + 1}",
                                    color = if (isAchieved) LocalAppColors.current.backgroundPrimary
                                    else LocalAppColors.current.textSecondary,
                                    fontSize = 9.sp,
                                    fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily(),
                                    style = TextStyle(letterSpacing = 0.sp),
                                )
                            }
                        },
                        index = index,
                        backgroundColor = LocalAppColors.current.backgroundPrimary,
                        borderColor = LocalAppColors.current.backgroundSecondary,
                        filter = ColorFilter.tint(
                            if (isAchieved) LocalAppColors.current.mainPrimary else LocalAppColors.current.mainDisable
                        )
                    )
                }
            }
        }

        // OverlappingRow gets the same Dp30 size as the icons it lays out and sits bottom-start
        // under the title column, with 12dp insets.
        OverlappingRow(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
            size = ProductIconState.Size.Dp30,
            content = iconsRow
        )
    }
}

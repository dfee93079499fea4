/*
 * Turns the start-page state into the achievements block's view state: hidden, loading, or a
 * filled-in success model. Visibility flags come first, worked out from the loyalty, bonus-card
 * and achievements sub-states. After that, month names, headings, the spend-to-next-level text and
 * expiry warnings are built from string, colour and drawable resources. The two constructor
 * switches change which flags gate the block and whether a zero balance can show an expiry
 * warning. Each call reads the clock and the calendar, so the same state can map differently at
 * different times.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlin.math.abs

/**
 * Used as a plain function from state to view state; it keeps only the context for resources and
 * two switches fixed at construction.
 */
internal class AchievementsViewStateMapper(
    private val context: Context,
    private val redesignQrAndLoy: Boolean,
    private val showStaticHeaderInAchievements: Boolean,
) : (StartPageState) -> AchievementsViewState {

    override fun invoke(state: StartPageState): AchievementsViewState {
        val loyaltyInfoState = state.loyaltyInfoState
        val isGameSelectionRequired = loyaltyInfoState.isBonusGameChoice
        val isUserPro = loyaltyInfoState.isUserPro
        val isNewLoyaltyProgramMember = loyaltyInfoState.isNewLoyaltyProgramMember
        val points = loyaltyInfoState.points
        val stamps = loyaltyInfoState.stamps
        val isLoyaltyLoading = loyaltyInfoState.isLoading
        val pointsExpirationDateTime = loyaltyInfoState.pointsExpirationDate
        val stampsExpirationDateTime = loyaltyInfoState.stampsExpirationDate
        val bonusCardsState = state.bonusCardsState
        val isCardsLoading = bonusCardsState.isLoading
        val isNeedIndication = bonusCardsState.needIndication
        val achievementsState = state.achievementsState
        val achievements = achievementsState.achievements
        val isAchievementsFetchError = achievementsState.isFetchError
        val isAchievementsLoading = achievementsState.isLoading
        val isAuthorized = state.isAuthorized
        // Authorized, non-pro members of the new program with no game choice pending get the
        // redesigned QR block.
        val isRedesignQrVisible =
            isAuthorized && isNewLoyaltyProgramMember && !isUserPro && !isGameSelectionRequired
        // Example: an authorized, non-pro new member with no game choice pending gives true &&
        // true && !(true && true) = false, so the loyalty block is hidden while the QR block above
        // is shown.
        val isLoyaltyVisible =
            isAuthorized && !isUserPro && !(isNewLoyaltyProgramMember && !isGameSelectionRequired)
        // The block is hidden only with no fetch error, no loyalty block and no card loading, and
        // only when the redesigned QR block is not in play. With redesignQrAndLoy off, the member
        // from the example above gets None.
        val showNone =
            (!isAchievementsFetchError && !isLoyaltyVisible && !isCardsLoading) && !(redesignQrAndLoy && isRedesignQrVisible)
        // A fetch error cancels the achievements spinner, but the skeleton, loyalty loading, or
        // card loading (only with redesignQrAndLoy off) still force Loading.
        val showLoading = (state.isFullScreenSkeleton ||
                (isAchievementsLoading && !isAchievementsFetchError)) ||
                isLoyaltyLoading || (!redesignQrAndLoy && isCardsLoading)
        // None is tested before Loading, so a hidden block stays hidden even while data is
        // loading.
        return when {
            showNone -> AchievementsViewState.None
            showLoading -> AchievementsViewState.Loading
            else -> {
                // The month comes from the achievements, or else from the calendar, whose MONTH
                // field is zero-based, hence the +1 to give 1..12. That number is used directly as
                // the array index, and an index outside the array yields an empty string.
                val currentMonthNumber = (if (achievements != null) {
                    achievements.month
                } else {
                    Calendar.getInstance().get(Calendar.MONTH) + 1
                }).let {
                    context.resources.getStringArray(R.array.lp_start_page_achievements_months)
                        .getOrNull(it)
                } ?: ""
                // Same month source as above, moved one ahead with wrap-around: month 12 becomes 1
                // and month 5 becomes 6 before the lookup.
                val nextMonth = (if (achievements != null) {
                    achievements.month
                } else {
                    Calendar.getInstance().get(Calendar.MONTH) + 1
                }).let {
                    if (it == 12) 1 else it + 1
                }.let {
                    context.resources.getStringArray(R.array.lp_start_page_achievements_months)
                        .getOrNull(it)
                } ?: ""
                // Completed when there are no categories or at least one of them is empty
                val isAchievementsCompleted = !isNewLoyaltyProgramMember || achievements?.categories
                    ?.let { it.isEmpty() || it.any { progress -> progress.isEmpty } }
                    ?: (achievements != null)
                // Non-members, or builds with the static-header switch, get the fixed title;
                // otherwise the title embeds the current month name.
                val selectCategoryTitle = if (!isNewLoyaltyProgramMember || showStaticHeaderInAchievements) {
                    context.getString(R.string.lp_start_page_select_category_not_selected_title)
                } else {
                    context.getString(
                        R.string.lp_start_page_select_category_title,
                        currentMonthNumber,
                    )
                }
                // DAYS.between counts whole days and goes negative once the date has passed, so
                // expired points also count as expiring. For example, 29 days and 23 hours away
                // counts as 29, which is under 30. With redesignQrAndLoy on, a zero balance never
                // warns.
                val pointsExpiringSoon = points != null &&
                    (!redesignQrAndLoy || points != 0f) &&
                    pointsExpirationDateTime != null &&
                    OffsetDateTime.now()
                        .let { now ->
                            ChronoUnit.DAYS.between(
                                now,
                                pointsExpirationDateTime,
                            ) < 30
                        }
                // Same rule as for points, but stamps warn inside a 7-day window.
                val stampsExpiringSoon = stamps != null &&
                    (!redesignQrAndLoy || stamps != 0) &&
                    stampsExpirationDateTime != null &&
                    OffsetDateTime.now()
                        .let { now ->
                            ChronoUnit.DAYS.between(
                                now,
                                stampsExpirationDateTime,
                            ) < 7
                        }
                // New-program members and pro users see a description with the month name;
                // everyone else sees a fixed text.
                val selectCategoryDescriptionFetched = if (isNewLoyaltyProgramMember || isUserPro) {
                    context.getString(
                        R.string.lp_start_page_select_category_description_with_month,
                        currentMonthNumber,
                    )
                } else {
                    context.getString(R.string.lp_start_page_select_category_description1)
                }
                val monthLevelStringArrayRes =
                    R.array.lp_start_page_achievements_months
                // Unlike the lookups above, missing achievements fall back to index 0 here and in
                // the cased title, not to the calendar month.
                val monthLevelCircleTitle = context.resources
                    .getStringArray(monthLevelStringArrayRes)
                    .getOrNull(achievements?.month ?: 0)
                    .orEmpty()
                val monthLevelTitle = context.resources
                    .getStringArray(R.array.lp_start_page_achievements_months_cased)
                    .getOrNull(achievements?.month ?: 0)
                    .orEmpty()
                // The nominative name does fall back to the calendar month.
                val monthClaim = context.resources
                    .getStringArray(R.array.lp_start_page_achievements_months_nominative)
                    .getOrNull(
                        achievements?.month ?: (Calendar.getInstance().get(Calendar.MONTH) + 1),
                    )
                    .orEmpty()
                // Level 5 is treated as the top level and shows a text instead of an amount,
                // worded according to redesignQrAndLoy.
                val needToSpendTitle = if (achievements?.currentMonthLoyaltyLevel == 5) {
                    context.getString(
                        if (redesignQrAndLoy) {
                            R.string.lp_start_page_maxt_level_title_redesign_qr_code
                        } else {
                            R.string.lp_start_page_maxt_level_title
                        },
                    )
                } else {
                    (achievements?.levelNeedToSpendMoney ?: 0f).let { number ->
                        if (abs(number % 1) == 0f) {
                            // Whole amounts print without decimals, so 150.0 gives 150.
                            number.toInt().toString()
                        } else {
                            // Fractional amounts keep two decimals, so 150.5 gives 150.50.
                            // String.format uses the default locale, so the separator may be a
                            // comma.
                            String.format("%.2f", number)
                        }
                    }
                }
                // isLoyaltyVisible here only means a points or stamps balance is present; it is
                // not the flag computed above. Points are truncated for display (12.7 shows as
                // 12), and the blocked flag looks only at the first fetched card.
                AchievementsViewState.Success(
                    isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
                    isNeedIndication = isNeedIndication,
                    selectCategoryTitle = selectCategoryTitle,
                    selectCategoryDescription = selectCategoryDescriptionFetched,
                    currentMonthNumber = currentMonthNumber,
                    nextMonthNumber = nextMonth,
                    displayCurrentMonthLoyaltyLevel = achievements?.currentMonthLoyaltyLevel ?: 0,
                    monthLevelCircleTitle = monthLevelCircleTitle,
                    currentMonthNameCased = monthLevelTitle,
                    currentMonthNameNominative = monthClaim,
                    needToSpendTitle = needToSpendTitle,
                    isAchievementsCompleted = isAchievementsCompleted,
                    categories = achievements?.categories.orEmpty(),
                    isAchievementsFetchError = isAchievementsFetchError,
                    isAchievementsLoading = isAchievementsLoading,
                    pointsCount = points?.toInt()?.toString() ?: "0",
                    stampsCount = stamps?.toString() ?: "0",
                    achievementsResources = AchievementsViewState.Success.AchievementsResources(
                        stampsTitleColor = if (stampsExpiringSoon) {
                            R.color.lp_start_page_discount_pickup_subtitle_background
                        } else {
                            R.color.lp_start_page_bonus_card_stamps_title
                        },
                        pointsTitleColor = if (pointsExpiringSoon) {
                            R.color.lp_start_page_discount_pickup_subtitle_background
                        } else {
                            R.color.lp_start_page_bonus_card_stamps_title
                        },
                        stampsIcon = if (stampsExpiringSoon) {
                            R.drawable.fishka_fire_ic
                        } else {
                            R.drawable.fishka_ic
                        },
                        pointsIcon = if (pointsExpiringSoon) R.drawable.points_fire_ic else R.drawable.points_ic,
                    ),
                    showBonusCardsRedesignQr = isRedesignQrVisible,
                    isLoyaltyVisible = points != null || stamps != null,
                    isAuthorizedAndBlockedInBi = isAuthorized && state.bonusCardsState.fetchedBonusCards?.cards?.firstOrNull()?.status == BonusCards.CardStatus.INACTIVE,
                )
            }
        }
    }
}

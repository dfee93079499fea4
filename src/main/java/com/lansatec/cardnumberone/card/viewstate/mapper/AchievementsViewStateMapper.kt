/*
 * Turns the card home store state into the view state for the achievements block. It picks the
 * month the user is asked to choose categories for, builds the titles and the level hint from
 * string resources, and derives the display flags. Under the expCard1Datamatrix toggle it also
 * gives each category a numbered icon. The private helpers supply the calendar month, the next
 * month and the amount text. The snackbar text comes from mapAchievementsSnackbar and the
 * promotion link from the brand config provider, and each call reads the device calendar afresh.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.AchievementsViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import kotlinx.collections.immutable.toImmutableList
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Keeps no mutable state: context supplies resources, errorMapper the snackbar error text and
 * brandConfigProvider the promotion deeplink.
 */
class AchievementsViewStateMapper(
    private val context: Context,
    private val errorMapper: CardOneErrorTextFormatter,
    private val brandConfigProvider: BrandConfigProvider
) : Mapper<CardHomeStore.State, AchievementsViewState> {

    override fun invoke(state: CardHomeStore.State): AchievementsViewState {
        val expCard1Datamatrix = state.toggles.expCard1Datamatrix
        val achievementsState = state.achievementsState
        val showLevelUpAnimation = achievementsState.showLevelUpAnimation
        val isNewLoyaltyProgramMember = achievementsState.isNewLoyaltyProgramMember
        val achievements = achievementsState.achievements


        // The index for monthName is achievements.month when present, else Calendar's zero-based
        // month plus one, so in March (2) it is 3; getOrNull gives null for an index outside the
        // array, and the name then falls back to an empty string.
        val nextMonth = achievements?.month ?: (getCurrentMonth() + 1)
        val monthName = context.resources
            .getStringArray(R.array.achievements_months)
            .getOrNull(nextMonth) ?: ""

        val loyaltyAchievementsMonth = achievements?.month
        // The next month wraps 12 to 1 and otherwise adds one, e.g. 5 gives 6; without
        // achievements the calendar-based getNextMonth is used instead.
        val nextLoyaltyAchievementsMonth = when (loyaltyAchievementsMonth) {
            null -> getNextMonth()
            12 -> 1
            else -> loyaltyAchievementsMonth + 1
        }
        val nextMonthName = context.resources
            .getStringArray(R.array.achievements_months)
            .getOrNull(nextLoyaltyAchievementsMonth) ?: ""

        // Current month mode holds for every existing member, and for a new member only once at
        // least one current category is non-empty.
        val isCurrentMonthShowMode = !isNewLoyaltyProgramMember ||
                (achievements?.categories?.any { !it.isEmpty } == true)

        // Next month mode needs a new member with no filled current category, loaded achievements
        // and no filled next month category; all returns true on an empty nextMonthCategories
        // list, and the two modes are never both true.
        val isNextMonthShowMode = if (isCurrentMonthShowMode) {
            false
        } else {
            achievements != null && achievements.nextMonthCategories.all { it.isEmpty }
        }

        val canChooseAchievementsCategory = isCurrentMonthShowMode || isNextMonthShowMode
        val isChoosingNextMonthCategoryAchievements = !isCurrentMonthShowMode

        // Title and subtitle come as a pair: both use monthName in current month mode, both use
        // nextMonthName in next month mode, and both are null when neither mode applies.
        val achievementsTitle: String?
        val achievementsSubtitle: String?

        if (isCurrentMonthShowMode) {
            achievementsSubtitle = context.getString(R.string.achievements_choose_category_subtitle_current_month)
            achievementsTitle = String.format(
                context.getString(R.string.achievements_choose_category_title),
                monthName
            )
        } else {
            if (isNextMonthShowMode) {
                achievementsSubtitle = context.getString(R.string.achievements_choose_category_subtitle_next_month)
                achievementsTitle = String.format(
                    context.getString(R.string.achievements_choose_category_title),
                    nextMonthName
                )
            } else {
                achievementsTitle = null
                achievementsSubtitle = null
            }
        }


        // isShowLevelCard is true whenever current month mode is off, even when next month mode is
        // off too; hideBonusGameBadge is true only for a new member who is not in the bonus game.
        val status = AchievementsViewState.Status(
            isLoading = achievementsState.isLoading,
            isErrorState = achievementsState.isErrorState,
            isEmpty = achievements == null,
            isHidden = achievementsState.isHide,
            isShowSelectionHint = canChooseAchievementsCategory,
            isShowLevelCard = isChoosingNextMonthCategoryAchievements,
            isShowProBadge = achievementsState.isProUser,
            hideBonusGameBadge = !achievementsState.isUserInBonusGame && isNewLoyaltyProgramMember
        )

        // The cased month name indexes its own array with achievements.month, or 0 without
        // achievements. When a congratulation is due and showLevelUpAnimation is true or null, the
        // displayed level is one below the real one, e.g. real 3 shows 2 and real 0 stays 0
        // through coerceAtLeast. Otherwise the displayed level equals the real level, which is 0
        // without achievements.
        val loyaltyProgress = AchievementsViewState.LoyaltyProgress(
            monthToSelectTitle = achievementsTitle,
            monthToSelectHint = achievementsSubtitle,
            currentMonthName = monthName,
            currentMonthNameCased = context.resources
                .getStringArray(R.array.achievements_months_cased)
                .getOrNull(achievements?.month ?: 0) ?: "",
            nextMonthName = nextMonthName,
            displayCurrentMonthLoyaltyLevel = if (
                achievements?.showLoyaltyCongratulation == true &&
                showLevelUpAnimation != false
            ) {
                (achievements.currentMonthLoyaltyLevel - 1).coerceAtLeast(0)
            } else {
                achievements?.currentMonthLoyaltyLevel ?: 0
            },
            realCurrentMonthLoyaltyLevel = achievements?.currentMonthLoyaltyLevel ?: 0,
            levelHint = if (expCard1Datamatrix) {
                // Under the datamatrix toggle only level 5 gets the max text; every other level,
                // including 0, gets the amount still to spend and the next level number.
                val achievementsName = if (
                    (achievements?.currentMonthLoyaltyLevel ?: 0) == 5
                ) {
                    context.getString(R.string.datamatrix_achievements_level_subtitle_max)
                } else {
                    String.format(
                        context.getString(R.string.datamatrix_achievements_level_subtitle),
                        getFormattedAmount(achievements?.levelNeedToSpendMoney ?: 0.0f),
                        achievements?.nextLoyaltyLevel?.toString()
                    )
                }
                achievementsName
            } else {
                // Level 0 matches the first branch before the range is tried, so the range branch
                // serves levels 1 to 4, with its plural form chosen by nextLoyaltyLevel; levels
                // above 5 or below 0 give an empty hint.
                when (achievements?.currentMonthLoyaltyLevel ?: 0) {
                    0 -> {
                        String.format(
                            context.getString(R.string.achievements_level_subtitle_zero),
                            getFormattedAmount(achievements?.levelNeedToSpendMoney ?: 0.0f),
                            achievements?.nextLoyaltyLevel?.toString()
                        )
                    }

                    in 0..4 -> {
                        String.format(
                            context.getString(R.string.achievements_level_subtitle),
                            getFormattedAmount(achievements?.levelNeedToSpendMoney ?: 0.0f),
                            achievements?.nextLoyaltyLevel?.toString() ?: "",
                            context.resources.getQuantityString(
                                R.plurals.lp_loyalty_categories,
                                achievements?.nextLoyaltyLevel ?: 0
                            )
                        )
                    }

                    5 -> {
                        context.getString(R.string.achievements_level_subtitle_max)
                    }

                    else -> ""
                }
            }
        )


        val isNewUser = achievementsState.isNewLoyaltyProgramMember
        // A null showLevelUpAnimation becomes false here, while the displayed level above treats
        // null like true.
        val isNeedShowLevelUpAnimation = showLevelUpAnimation ?: false
        val snackbar = mapAchievementsSnackbar(context, errorMapper, achievementsState)?.text

        val achievementsCategories = achievements?.categories ?: emptyList()

        // Under the toggle each category gets a one-based position, e.g. the third entry gets
        // order 3, and its category is rebuilt with the matching number icon; entries whose
        // category is null keep null. Without the toggle the list passes through unchanged.
        val storyAchievementsCategories = if (expCard1Datamatrix) {
            achievementsCategories
                .mapIndexed { index, value ->
                    index + 1 to value
                }
                .map { (order, categoryProgress) ->
                    val mapCategoryProgress = categoryProgress.category?.let {
                        this.mapCategoryWithStoriesOrder(order, it)
                    }
                    categoryProgress.copy(category = mapCategoryProgress)
                }
                .toImmutableList()
        } else {
            achievementsCategories.toImmutableList()
        }

        val promotionCategoryDeeplink = brandConfigProvider.loyalty().promotionCategoryDeeplink

        return AchievementsViewState(
            status = status,
            loyaltyProgress = loyaltyProgress,
            isNewLoyaltyProgramMember = isNewUser,
            showLevelUpAnimation = isNeedShowLevelUpAnimation,
            categories = storyAchievementsCategories,
            snackbarText = snackbar,
            promotionUrl = promotionCategoryDeeplink
        )
    }

    /**
     * Positions 1 to 5 map to the numbered italic icons and any other position to the number-one
     * icon. A new Category is then built, copying id, title, imageUrl, pageId, loyaltyCashback and
     * description and adding that icon.
     */
    private fun mapCategoryWithStoriesOrder(order: Int, category: LoyaltyAchievements.Category) = with(category) {
        val image = when (order) {
            1 -> R.drawable.lp_core_uikit_number1_italic_24
            2 -> R.drawable.lp_core_uikit_number2_italic_24
            3 -> R.drawable.lp_core_uikit_number3_italic_24
            4 -> R.drawable.lp_core_uikit_number4_italic_24
            5 -> R.drawable.lp_core_uikit_number5_italic_24
            else -> R.drawable.lp_core_uikit_number1_italic_24
        }

        LoyaltyAchievements.Category(
            id = id,
            title = title,
            imageUrl = imageUrl,
            pageId = pageId,
            loyaltyCashback = loyaltyCashback,
            description = description,
            ordinalNumberIcon = image
        )
    }

    /**
     * Starts from Calendar's zero-based month: a current value of 11 gives 12 and returns 1, 10
     * gives 11 and returns 12, and 0 returns 2.
     */
    private fun getNextMonth(): Int {
        val currentMonth = getCurrentMonth()
        val nextMonth = currentMonth + 1

        return if (nextMonth == 12) 1 else nextMonth + 1
    }

    /**
     * Calendar.MONTH is zero-based, so January gives 0 and December 11, read in the default time
     * zone.
     */
    private fun getCurrentMonth(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.MONTH)
    }

    /**
     * Whole amounts print without decimals, e.g. 150.0 gives "150", and others get two decimals
     * with a US dot separator, e.g. 149.5 gives "149.50"; abs sends negatives such as -2.5 down
     * the decimal path.
     */
    private fun getFormattedAmount(amount: Float): String {
        return if (abs(amount % 1) == 0f) {
            amount.toInt().toString()
        } else {
            String.format(Locale.US, "%.2f", amount)
        }
    }
}

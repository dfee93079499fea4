/*
 * Turns the achievements MVI state into a display-ready AchievementsViewState in one pass of
 * invoke. It reads the current and next-month categories, the loyalty level and spend figures, the
 * error and the subscription flags, and resolves localized strings, plurals and month arrays
 * through the Context. Two thread-local number formatters handle the spend amount. The injected
 * lambdas are called on every mapping, so a changed toggle or link shows up the next time state is
 * mapped. getCurrentMonthName, getNextMonthName and mapCategorySubtitle are helpers that invoke
 * calls for each text piece.
 */
package com.torletor.platform.loyalty.achievements

import android.content.Context
import com.lansatec.core.price.PriceFormatter
import com.lansatec.subscriptions.entry.SubscriptionEntryLink
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import kotlinx.collections.immutable.toImmutableList
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class AchievementsStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: LoyaltyErrorTextFormatter,
    private val brandConfigProvider: BrandConfigProvider,
    private val isSubscriptionEntryToggleEnabled: () -> Boolean,
    private val subscriptionEntryLink: () -> String?,
    private val isOfflinePurchaseAllowed: (String) -> Boolean
) : (AchievementsState) -> AchievementsViewState? {
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance. This pattern always
     * prints two fraction digits and is used when the amount has a fractional part.
     */
    private val priceFormatterLong: ThreadLocal<DecimalFormat> = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return PriceFormatter.create("#,#.00")
        }
    }

    /**
     * This pattern prints no fraction digits and is chosen only when the amount is a whole number.
     */
    private val priceFormatterShort: ThreadLocal<DecimalFormat> = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return PriceFormatter.create("#,#")
        }
    }

    /**
     * with(state.achievements) gives unqualified access to the achievements fields, and the local
     * vals below copy them once. The result is always a non-null view state, even though the
     * function type allows null.
     */
    override fun invoke(state: AchievementsState) = with(state.achievements) {
        val levelSpentMoney = levelSpentMoney
        val nextLevelMoney = nextLevelMoney
        val categories = categories
        val currentMonthLoyaltyLevel = currentMonthLoyaltyLevel
        // month is used directly as the array index, and an index outside the array yields an
        // empty name rather than an exception.
        val currentMonthName = getCurrentMonthName(month, false)
        val nextMonthName = getNextMonthName(month)

        val selectedCategories = categories.mapIndexed { index, category ->
            val item = category.category
            val bonuses = category.bonuses
            val categoryId = item?.id ?: ""
            val categoryName = item?.name ?: ""
            val bonusesText = bonuses
                .let {
                    // A zero total is rebuilt with scale 0 so it always prints as "0". Other
                    // values drop trailing zeros: 12.50 prints as "12.5", and 10.00 becomes 1E+1,
                    // which toPlainString prints as "10".
                    if (it.signum() == 0) {
                        BigDecimal(BigInteger.ZERO, 0)
                    } else {
                        it.stripTrailingZeros()
                    }
                }
                .toPlainString()

            // The plural form is picked from the integer part only, so a bonus of 12.5 selects the
            // plural for 12 while the text still shows "12.5".
            AchievementCategoryItem(
                id = categoryId,
                title = categoryName,
                subtitle = mapCategorySubtitle(
                    bonuses = bonuses.toInt(),
                    bonusesText = bonusesText,
                    index = index,
                    isUnlocked = category.isAchieved
                ),
                imageUrl = item?.imageUrl ?: "",
                pageId = item?.pageId ?: "",
                isAchieved = category.isAchieved,
                order = item?.order
            )
        }.toImmutableList()

        // Next-month categories are always shown as locked with zero bonuses, and their subtitle
        // names level index + 1.
        val notSelectedCategories = nextMonthCategories.mapIndexed { index, category ->
            AchievementCategoryItem(
                id = category.id,
                title = category.name,
                subtitle = mapCategorySubtitle(
                    bonuses = 0,
                    bonusesText = "0",
                    index = index,
                    isUnlocked = false
                ),
                imageUrl = category.imageUrl,
                pageId = category.pageId,
                isAchieved = false,
                order = category.order
            )
        }.toImmutableList()

        val levelText = currentMonthLoyaltyLevel.toString()

        // Sums the bonuses of all current-month categories, and an empty list gives 0.
        val selectedMonthBonuses: BigDecimal = categories.fold(BigDecimal.valueOf(0)) { totalBonuses, category ->
            totalBonuses.add(category.bonuses)
        }

        // Level 0 gets the zero hint. A positive level earns the no-bonus hint when the total is 0
        // and the value hint when the total is above 0. A negative level or a negative total falls
        // through to an empty string.
        val bonusesGetHint = when {
            currentMonthLoyaltyLevel == 0 ->
                context.getString(R.string.lp_loyalty_achievements_level_bonuses_hint_zero)
            currentMonthLoyaltyLevel > 0 && selectedMonthBonuses.compareTo(BigDecimal.ZERO) == 0 ->
                context.getString(R.string.lp_loyalty_achievements_level_bonuses_hint_mtz)
            currentMonthLoyaltyLevel > 0 && selectedMonthBonuses.compareTo(BigDecimal.ZERO) > 0 -> {
                // toInt truncates, so a total of 7.9 shows and pluralizes as 7.
                val count = selectedMonthBonuses.toInt()
                String.format(
                    context.getString(R.string.lp_loyalty_achievements_level_bonuses_hint_value),
                    count,
                    context.resources.getQuantityString(
                        R.plurals.lp_loyalty_bonuses,
                        count
                    )
                )
            }
            else -> ""
        }

        // Same month index as monthName, but taken from the cased array with its first letter
        // lowercased.
        val nextLevelMonthName = getCurrentMonthName(month, true)

        // Levels 0 to 4 show how much more must be spent. Level 5 gets the achieved text, and any
        // other level gets an empty string.
        val moneyLeft = when {
            currentMonthLoyaltyLevel in 0 until 5 -> {
                val levelInProgressTitle =
                    context.getString(R.string.lp_loyalty_achievements_buy_left_to_next_level)
                with(levelNeedToSpendMoney) {
                    // A zero remainder after dividing by one means a whole amount. For example,
                    // 1500 uses the short formatter, while 1500.5 uses the long one and prints two
                    // decimals.
                    val formatter = if (remainder(BigDecimal.ONE).signum() == 0) priceFormatterShort.get() else priceFormatterLong.get()
                    val result = requireNotNull(formatter).format(this)
                    String.format(levelInProgressTitle, result)
                }
            }
            currentMonthLoyaltyLevel == 5 -> {
                context.getString(R.string.lp_loyalty_achievements_buy_left_to_next_level_achieved)
            }
            else -> ""
        }

        val levelInProgressSubtitle = when {
            currentMonthLoyaltyLevel in 0 until 5 -> {
                // The next level number fills both the text slot and the plural count for
                // categories.
                val next = nextLoyaltyLevel
                String.format(
                    context.getString(R.string.lp_loyalty_achievements_buy_left_to_next_level_subtitle),
                    next.toString(),
                    context.resources.getQuantityString(
                        R.plurals.lp_loyalty_categories,
                        next
                    )
                )
            }
            currentMonthLoyaltyLevel == 5 -> {
                context.getString(R.string.lp_loyalty_achievements_buy_left_to_next_level_achieved_subtitle)
            }
            else -> ""
        }

        // Becomes null whenever state.error is null, so the full-screen error exists only while an
        // error is present.
        val fullscreenErrorViewState = with(state) {
            error?.let {
                with(errorTextFormatter) {
                    AchievementsViewState.FullScreenErrorViewState(
                        isLoading = isLoading,
                        errorTitle = getFullscreenErrorTitle(it),
                        errorSubTitle = getFullscreenErrorSubtitle(it)
                    )
                }
            }
        }

        // Skipping the division when the target is zero avoids an ArithmeticException and yields
        // 0. The ratio is rounded to two decimals half-up and is not capped: 750/1000 gives 0.75,
        // 1/3 gives 0.33, and 1200/1000 gives 1.20.
        val progress =
            if (nextLevelMoney.compareTo(BigDecimal.ZERO) != 0) {
                levelSpentMoney.divide(nextLevelMoney, 2, RoundingMode.HALF_UP)
            } else {
                BigDecimal.ZERO
            }

        val progressFloat = progress.toFloat()

        val selectedTab = state.selectedTab

        val supportsAchievementsCategoryDetailsNavigation = brandConfigProvider
            .loyalty()
            .supportsAchievementsCategoryDetailsNavigation

        val onboardingShowIsNeeded = state.onboardingShowIsNeeded

        val screenName = state.screenName
        val activityLink = subscriptionEntryLink.invoke()
        val contentGuid = SubscriptionEntryLink.extractContentGuid(activityLink)
        // The banner needs all four checks. The toggle must be on, hasActualSubscriptions must be
        // exactly false (null does not count), the link must be non-blank, and either no content
        // guid can be extracted or offline purchase is allowed for that guid.
        val showBannerHint =
            isSubscriptionEntryToggleEnabled.invoke() &&
                with(state) { hasActualSubscriptions == false } &&
                !activityLink.isNullOrBlank() &&
                (contentGuid == null || isOfflinePurchaseAllowed.invoke(contentGuid))
        val subscriptionBannerEntry = subscriptionEntryLink.invoke()
        AchievementsViewState(
            monthName = currentMonthName,
            nextMonthName = nextMonthName,
            monthNameCased = nextLevelMonthName,
            levelSpentMoney = levelSpentMoney,
            nextLevelMoney = nextLevelMoney,
            currentMonthLoyaltyLevelHint = bonusesGetHint,
            currentMonthLoyaltyLevel = levelText,
            nextLevelBuyLeft = moneyLeft,
            nextLevelBuyLeftHint = levelInProgressSubtitle,
            categories = selectedCategories,
            nextMonthCategories = notSelectedCategories,
            isLoading = state.isLoading,
            error = fullscreenErrorViewState,
            progressRatio = progressFloat,
            selectedTab = selectedTab,
            supportsAchievementsCategoryDetailsNavigation = supportsAchievementsCategoryDetailsNavigation,
            onboardingShowIsNeeded = onboardingShowIsNeeded,
            whereComeFromToAchievements = screenName,
            showSubscriptionEntryButton = showBannerHint,
            subscriptionEntryLink = subscriptionBannerEntry
        )
    }

    /**
     * Month 12 maps to index 1, and any other month maps to month + 1, so 3 reads index 4. The
     * first letter is titlecased in the default locale.
     */
    private fun getNextMonthName(month: Int): String {
        var name: String = context.resources
            .getStringArray(R.array.lp_loyalty_achievements_months)
            .getOrNull(if (month == 12) 1 else month + 1) ?: ""
        if (name.isNotEmpty()) {
            val firstChar = name[0]
            val locale = Locale.getDefault()
            name = firstChar.titlecase(locale) + name.substring(1)
        }
        return name
    }

    /**
     * With cases true, the cased array is used and its first letter is lowercased. With cases
     * false, the plain array is used and its first letter is titlecased. In both cases a missing
     * entry gives "".
     */
    fun getCurrentMonthName(month: Int, cases: Boolean) : String {
        val arrayId = if (cases) {
            R.array.lp_loyalty_achievements_months_cased
        } else {
            R.array.lp_loyalty_achievements_months
        }
        var name: String = context.resources.getStringArray(arrayId).getOrNull(month) ?: ""
        if (name.isNotEmpty()) {
            val firstChar = name[0]
            val locale = Locale.getDefault()
            name = if (cases) {
                firstChar.toString().lowercase(locale) + name.substring(1)
            } else {
                firstChar.titlecase(locale) + name.substring(1)
            }
        }
        return name
    }

    /**
     * An unlocked category shows its bonus text with a plural chosen by the integer bonuses. A
     * locked one shows the level at which it opens, index + 1, so index 2 reads "3".
     */
    fun mapCategorySubtitle(
        bonuses: Int,
        bonusesText: String,
        index: Int,
        isUnlocked: Boolean
    ) = if (isUnlocked) {
        String.format(
            context.getString(R.string.lp_loyalty_achievements_bonuses_get),
            bonusesText,
            context.resources.getQuantityString(
                R.plurals.lp_loyalty_bonuses,
                bonuses
            )
        )
    } else {
        String.format(
            context.getString(R.string.lp_loyalty_achievements_will_open_at_level),
            (index + 1).toString()
        )
    }
}

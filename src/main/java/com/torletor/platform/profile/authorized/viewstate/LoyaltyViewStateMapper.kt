/*
 * Turns a Loyalty domain object into a LoyaltyViewState for the profile screen, acting as a
 * two-argument function whose second argument is the previous state. invoke first works out the
 * balances and the two expiry-indicator flags from parsed expiration dates. It then hands label
 * and subtitle text to getBonusesViewState and getStampsViewState. Dates go through
 * mapExpirationDate, or straight to formatToDateObjectWithoutTimezone, which tries string patterns
 * in turn. Text comes from the injected Context's resources, and supportsStampsBalanceInProfile
 * both blanks the stamps block and picks between paired bonus string resources.
 */
package com.torletor.platform.profile.authorized.viewstate

import android.annotation.SuppressLint
import android.content.Context
import com.icemobile.lenta.prod.R
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.torletor.platform.application.type.brand.BonusBalanceSubtitlePolicy
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.entity.loyalty.Loyalty
import com.torletor.platform.loyalty.balance.BonusSubtitle
import com.torletor.platform.loyalty.balance.BonusSubtitleRules
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The flag and policy are fixed at construction and read on every mapping call; the class keeps no
 * other state between calls.
 */
class LoyaltyViewStateMapper(
    private val context: Context,
    private val supportsStampsBalanceInProfile: Boolean,
    private val bonusBalanceSubtitlePolicy: BonusBalanceSubtitlePolicy,
) : Function2<Loyalty, LoyaltyViewState?, LoyaltyViewState> {

    /**
     * Expiry indicators are measured against the clock at call time, so mapping the same Loyalty
     * later can flip them.
     */
    override operator fun invoke(loyalty: Loyalty, prevState: LoyaltyViewState?): LoyaltyViewState {
        val stampsData = loyalty.stamps
        val isProUser = loyalty.isProUser
        val isBonusGameEligible = loyalty.isBonusGameEligible

        val loyaltyLocal = loyalty
        val bonusData = loyaltyLocal.bonuses
        // Fractional points are truncated toward zero, so 12.9 shows as 12; a missing bonus block
        // counts as 0.
        val bonusBalance = (bonusData?.points ?: 0.0).toInt()
        val bonusesCountWillBurn = bonusData?.pointsToExpire ?: 0F

        val stampsBalance = stampsData?.points ?: 0
        // A missing date maps to one year ahead, which puts it outside both the 30-day and 7-day
        // windows below.
        val bonusesWillExpiredDate = mapExpirationDate(bonusData?.expirationDate)
        val stampsWillExpiredDate = mapExpirationDate(stampsData?.expirationDate)

        // A positive balance with no expiration date forces the matching indicator off, whatever
        // the window check gives.
        val isFakeBonusesWillBurn = bonusBalance > 0 && loyaltyLocal.bonuses?.expirationDate == null
        val isFakeStampsWillBurn = stampsBalance > 0 && loyaltyLocal.stamps?.expirationDate == null

        // This is the time left until expiry in milliseconds, and it goes negative once the date
        // has passed, which still counts as inside the window. Example: expiry 10 days out with 5
        // points to expire shows the indicator, while 40 days out does not.
        val expiringBonuses = bonusesWillExpiredDate.time - Date().time
        val expiringBonusesIndicatorIsVisible =
            !isFakeBonusesWillBurn && expiringBonuses <= TimeUnit.DAYS.toMillis(30) && bonusesCountWillBurn > 0

        // Unlike bonuses, stamps use a 7-day window and do not need a positive amount due to
        // expire.
        val expiringStamps = stampsWillExpiredDate.time - Date().time
        val expiringStampsIndicatorIsVisible =
            !isFakeStampsWillBurn && expiringStamps <= TimeUnit.DAYS.toMillis(7)

        val isProUser2 = loyaltyLocal.isProUser
        val isBonusGameEligible2 = loyaltyLocal.isBonusGameEligible

        if (prevState == null) {
            return LoyaltyViewState(
                isProUser = isProUser2,
                isBonusGameEligible = isBonusGameEligible2,
                isNewLoyaltyProgramMember = loyaltyLocal.isNewLoyaltyProgramMember,
                bonuses = getBonusesViewState(loyaltyLocal.bonuses, loyaltyLocal, bonusBalance, isProUser, expiringBonusesIndicatorIsVisible),
                stamps = getStampsViewState(loyaltyLocal.stamps, loyaltyLocal, stampsBalance, bonusBalance, isBonusGameEligible, isProUser, expiringStampsIndicatorIsVisible),
                collectSelectCategoriesPosition = loyaltyLocal.showOnboardSelectCategories,
                collectBonusPosition = loyaltyLocal.showOnboardBonus,
                collectStampsPosition = loyaltyLocal.showOnboardStamps,
                scrollToPosition = loyaltyLocal.scrollToPosition
            )
        }

        return LoyaltyViewState(
            isProUser = isProUser2,
            isBonusGameEligible = isBonusGameEligible2,
            isNewLoyaltyProgramMember = loyaltyLocal.isNewLoyaltyProgramMember,
            bonuses = getBonusesViewState(loyaltyLocal.bonuses, loyaltyLocal, bonusBalance, isProUser, expiringBonusesIndicatorIsVisible),
            stamps = getStampsViewState(loyaltyLocal.stamps, loyaltyLocal, stampsBalance, bonusBalance, isBonusGameEligible, isProUser, expiringStampsIndicatorIsVisible),
            collectSelectCategoriesPosition = loyaltyLocal.showOnboardSelectCategories,
            collectBonusPosition = loyaltyLocal.showOnboardBonus,
            collectStampsPosition = loyaltyLocal.showOnboardStamps,
            scrollToPosition = loyaltyLocal.scrollToPosition
        )
    }

    /**
     * Converts through the OffsetDateTime string form and the pattern parser. A null input yields
     * now plus one year, while a string no pattern accepts yields the current time from the
     * parser's fallback.
     */
    private fun mapExpirationDate(expirationDate: OffsetDateTime?): Date {
        return expirationDate?.toString()
            ?.takeIf { it.isNotEmpty() }
            ?.let { formatToDateObjectWithoutTimezone(it) }
            ?: Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time
    }

    // Tries the known date formats in turn; falls back to the current date when none matches.
    @SuppressLint("SimpleDateFormat")
    private fun formatToDateObjectWithoutTimezone(date: String): Date {
        // The first pattern treats Z as a literal letter, so a string that ends in Z and has no
        // seconds is read as wall-clock time in the device's default zone.
        return runCatching { formatDateTime(date, "yyyy-MM-dd'T'HH:mm'Z'") }
            .getOrElse { error ->
                if (error !is ParseException) return@getOrElse null
                // Only a ParseException moves on to the next pattern; any other failure in either
                // of the first two attempts ends in the current-time fallback.
                runCatching { formatDateTime(date, "yyyy-MM-dd'T'HH:mm:ssZ") }
                    .getOrElse { secondError ->
                        if (secondError is ParseException) {
                            // The last pattern uses a space instead of T and has no zone;
                            // getOrNull turns any failure here into the fallback.
                            runCatching { formatDateTime(date, "yyyy-MM-dd HH:mm:ss") }.getOrNull()
                        } else {
                            null
                        }
                    }
            } ?: Date()
    }

    private fun formatDateTime(dateString: String, pattern: String): Date {
        // Each call builds a new formatter, which parses with the default locale and default time
        // zone.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.parse(dateString)
    }

    private fun getBonusesViewState(
        bonusData: LoyaltyProfile.Bonus?,
        loyaltyLocal: Loyalty,
        bonusBalance: Int,
        isProUser: Boolean,
        expiringBonusesIndicatorIsVisible: Boolean,
    ): LoyaltyViewState.Bonus {
        // Without bonus data, the block shows a zero balance, a fixed fallback label, an empty
        // subtitle and no indicator, and skips the plural and subtitle lookups.
        if (bonusData == null) {
            return LoyaltyViewState.Bonus(
                balance = 0,
                plural = "Баллов",
                expiringBonusesIndicatorIsVisible = false,
                subTitle = ""
            )
        }

        // The plural form is chosen from the truncated balance, not the fractional points.
        val bonusTitle = context.resources.getQuantityString(R.plurals.lp_profile_bonuses, bonusBalance)

        // The rule decides which subtitle case applies. Pro status is passed as the stamps
        // suppression flag, and bonus-game eligibility as the bonus suppression flag.
        val bonusSubtitleRule = BonusSubtitleRules.calculate(
            policy = bonusBalanceSubtitlePolicy,
            bonus = bonusData,
            stamps = loyaltyLocal.stamps,
            isStampsSuppressed = isProUser,
            isBonusSuppressed = loyaltyLocal.isBonusGameEligible
        )

        // Each case maps to a resource; where two are listed, the single variant is used when the
        // profile does not support stamps.
        val bonusSubtitle = when (bonusSubtitleRule) {
            BonusSubtitle.None -> ""
            BonusSubtitle.StampsExpiring ->
                context.resources.getString(
                    if (!supportsStampsBalanceInProfile)
                        R.string.lp_profile_single_bonuses_subtitle_game_false_with_stamps
                    else
                        R.string.lp_profile_bonuses_subtitle_game_false_with_stamps
                )
            BonusSubtitle.BonusGameAvailable ->
                context.resources.getString(
                    if (!supportsStampsBalanceInProfile)
                        R.string.lp_profile_single_bonuses_subtitle_game_true
                    else
                        R.string.lp_profile_bonuses_subtitle_game_true
                )
            BonusSubtitle.ZeroBalance ->
                context.resources.getString(R.string.lp_profile_bonuses_subtitle_zero_simple)
            is BonusSubtitle.PayUpToPercent ->
                context.resources.getString(R.string.lp_profile_bonuses_subtitle_no_expiration_simple, bonusSubtitleRule.percent)
            is BonusSubtitle.Expiring -> {
                // Starts from the current time, so the day and month fall back to today unless the
                // date string parses.
                val c = Calendar.getInstance()
                val date = bonusSubtitleRule.expirationDate.toString()
                if (date.isNotEmpty()) c.time = formatToDateObjectWithoutTimezone(date)
                // The quantity picks the plural form: amounts strictly between 0 and 1 use
                // quantity 2 and others are truncated, so 0.5 gives 2 and 3.7 gives 3. The format
                // arguments are the formatted amount, the day of month, and a month name read at
                // Calendar.MONTH plus one, which is empty when that index is out of range.
                context.resources.getQuantityString(
                    if (!supportsStampsBalanceInProfile)
                        R.plurals.lp_profile_single_bonuses_expired_subtitle
                    else
                        R.plurals.lp_profile_bonuses_expired_subtitle,
                    if (bonusSubtitleRule.pointsToExpire < 1.0F && bonusSubtitleRule.pointsToExpire > 0.0F) 2 else bonusSubtitleRule.pointsToExpire.toInt(),
                    OptionalFractionPartFormatter.format(2, bonusSubtitleRule.pointsToExpire.toBigDecimal()),
                    c.get(Calendar.DAY_OF_MONTH),
                    context.resources.getStringArray(R.array.lp_profile_achievements_months_birth_cased)
                        .getOrNull(c.get(Calendar.MONTH) + 1) ?: ""
                )
            }
        }

        return LoyaltyViewState.Bonus(
            balance = bonusBalance,
            plural = bonusTitle,
            expiringBonusesIndicatorIsVisible = expiringBonusesIndicatorIsVisible,
            subTitle = bonusSubtitle
        )
    }

    private fun getStampsViewState(
        stampsData: LoyaltyProfile.Stamps?,
        loyaltyLocal: Loyalty,
        stampsBalance: Int,
        bonusBalance: Int,
        isBonusGameEligible: Boolean,
        isProUser: Boolean,
        expiringStampsIndicatorIsVisible: Boolean,
    ): LoyaltyViewState.Stamps {
        // Stamps are blanked with a fixed label when the profile does not support them or there is
        // no stamp data.
        if (!supportsStampsBalanceInProfile || stampsData == null) {
            return LoyaltyViewState.Stamps(
                balance = 0,
                plural = "Фишек",
                expiringStampsIndicatorIsVisible = false,
                subTitle = ""
            )
        }

        // The plural form is chosen from the stamp balance.
        val stampsTitle = context.resources.getQuantityString(R.plurals.lp_profile_stamps, stampsBalance)
        val bonuses = loyaltyLocal.bonuses?.expirationDate
        val stamps = loyaltyLocal.stamps?.expirationDate
        // True when there is no bonus balance but the user is a non-Pro, game-eligible member, or
        // when there is a balance with an expiration date. Example: balance 0, not Pro and
        // eligible gives true, while balance 50 with no date gives false.
        val isLeaderOfBonus =
            (bonusBalance == 0 && !isProUser && isBonusGameEligible) ||
                    (bonusBalance > 0 && bonuses != null)

        // Branch order matters: a zero balance is settled before the stamp date is checked, and a
        // missing date gets text only when isLeaderOfBonus holds.
        val stampsSubtitle = when {
            stampsBalance == 0 && isLeaderOfBonus -> context.resources.getString(R.string.lp_profile_stamps_zero_subtitle)
            stampsBalance == 0 -> ""
            stamps == null && isLeaderOfBonus -> context.resources.getString(R.string.lp_profile_stamps_subtitle)
            stamps == null -> ""
            else -> {
                // Same approach as the bonus subtitle: today's date unless the string parses, with
                // the day passed as text and the month name taken at index month plus one.
                val c = Calendar.getInstance()
                val date = stamps.toString()
                if (date.isNotEmpty()) c.time = formatToDateObjectWithoutTimezone(date)
                context.resources.getString(
                    R.string.lp_profile_stamps_expired_subtitle,
                    c.get(Calendar.DAY_OF_MONTH).toString(),
                    context.resources.getStringArray(R.array.lp_profile_achievements_months_birth_cased)
                        .getOrNull(c.get(Calendar.MONTH) + 1) ?: ""
                )
            }
        }

        // The indicator comes from the 7-day check in invoke, not from the subtitle branch chosen
        // here.
        return LoyaltyViewState.Stamps(
            balance = stampsBalance,
            plural = stampsTitle,
            expiringStampsIndicatorIsVisible = expiringStampsIndicatorIsVisible,
            subTitle = stampsSubtitle
        )
    }
}

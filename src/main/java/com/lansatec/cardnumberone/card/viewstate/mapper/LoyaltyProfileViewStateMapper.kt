/*
 * Turns the card home store state into the loyalty balance view state and picks the snackbar that
 * goes with it. The one public mapper reads the loyalty profile and brand config, then builds one
 * of two balance layouts. The datamatrix layout is chosen by a toggle, and the legacy layout is
 * used otherwise. Both layouts get their text from string and plural resources through the held
 * Context. Companion helpers turn optional OffsetDateTime values into Date or Calendar. A missing
 * date is treated as one year from now, or as the current date when the text is formatted.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.card.viewstate.LoyaltyProfileViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.LoyaltyProfileState
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.BonusBalanceSubtitlePolicy
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.helpers.parseToDateObjectWithoutTimezone
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.torletor.platform.loyalty.balance.BonusSubtitle
import com.torletor.platform.loyalty.balance.BonusSubtitleRules
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date

/**
 * Implements the function type (CardHomeStore.State) -> LoyaltyProfileViewState, so an instance
 * can be called directly with a state. It keeps no state of its own between calls; each call reads
 * the current clock and resources again.
 */
class LoyaltyProfileViewStateMapper(
    val context: Context,
    val errorMapper: CardOneErrorTextFormatter,
    val cardOneBrandConfig: CardOneBrandConfig,
    val bonusBalanceSubtitlePolicy: BonusBalanceSubtitlePolicy,
) : (CardHomeStore.State) -> LoyaltyProfileViewState {

    override fun invoke(state: CardHomeStore.State): LoyaltyProfileViewState {
        val loyaltyProfile = state.loyaltyProfileState
        // The snackbar is worked out once and then used for both snackbarText and isSnackbarError
        // below.
        val snackbar = mapLoyaltyProfileSnackbar(context, errorMapper, state.loyaltyProfileState)
        val stampsState = loyaltyProfile.stamps
        val bonusesState = loyaltyProfile.bonuses
        val stampsPoints = stampsState?.points ?: 0
        // Missing bonus points count as zero and are converted to Int for the counters and plural
        // quantities.
        val bonusesPoints = bonusesState?.points?.toInt() ?: 0
        val bonusesExpirationPoints: Float = bonusesState?.pointsToExpire ?: 0.toFloat()
        val isBonusPurchases = loyaltyProfile.loyaltyParams?.isBonusGameChoice ?: false
        val isPro = loyaltyProfile.loyaltyParams?.isUserPro ?: false
        // For a null date, mapExpirationDate returns a date one year ahead, so the time checks
        // below treat "no date" as far away.
        val bonusExpirationDate = mapExpirationDate(bonusesState?.expirationDate)
        val stampExpirationDate = mapExpirationDate(stampsState?.expirationDate)
        val infiniteBonusExpire = bonusesPoints > 0 && bonusesState?.expirationDate == null
        val infiniteStampsExpire = stampsPoints > 0 && stampsState?.expirationDate == null

        // Check if bonuses expiring in 30 days for LL, or 7 days for CardOne
        val isBonusesExpireCritical = run {
            // This difference is in milliseconds and is compared with 30 days in milliseconds
            // (2,592,000,000). A date already past gives a negative value and still counts as
            // critical here.
            val daysUntilExpiration = bonusExpirationDate.time - Date().time
            if (cardOneBrandConfig.supportsLentaLoyaltyProgram) {
                !infiniteBonusExpire && daysUntilExpiration <= 30L * 24 * 60 * 60 * 1000 && bonusesExpirationPoints > 0
            } else {
                // In this branch, isDateWithinSevenDays accepts only a date from now up to seven
                // days ahead, so past dates are not counted as critical.
                isDateWithinSevenDays(bonusesState?.expirationDate) && bonusesExpirationPoints > 0
            }
        }
        val isStampsExpireCritical =
            !infiniteStampsExpire && (stampExpirationDate.time - Date().time) <= 7 * 24 * 60 * 60 * 1000
        val isLoading = loyaltyProfile.isLoading
        // The profile is shown as empty only when both the bonus and stamp substates are missing.
        // One of them alone is enough to render.
        val showError = bonusesState == null && stampsState == null
        val actualBalanceState = if (state.toggles.expCard1Datamatrix) {
            val bonusesExpiration = bonusesState?.expirationDate
            val stampsExpiration = stampsState?.expirationDate
            val (bonusTitle, bonusSubtitle) = when {
                // With zero bonuses, the bonus game choice flag decides between the pending text
                // and the zero title. The zero title gets no subtitle.
                bonusesPoints == 0 && isBonusPurchases -> context.getString(R.string.datamatrix_bonus_title_pending) to
                        context.getString(R.string.datamatrix_bonus_subtitle_pending)

                bonusesPoints == 0 -> context.getString(R.string.datamatrix_bonus_title_zero) to null
                bonusesExpiration != null -> {
                    context.getString(
                        R.string.datamatrix_bonus_title_with_points,
                        bonusesPoints.toString(),
                        context.resources.getQuantityString(
                            R.plurals.lp_cardnumberone_bonuses,
                            bonusesPoints,
                        ),
                    ) to context.resources.getQuantityString(
                        R.plurals.datamatrix_bonus_subtitle_expiring,
                        if (bonusesExpirationPoints < 1f && bonusesExpirationPoints > 0f) 2 else bonusesExpirationPoints.toInt(),
                        OptionalFractionPartFormatter.format(2, bonusesExpirationPoints.toBigDecimal()),
                        formatDayMonth(bonusesExpiration),
                    )
                }

                else -> context.getString(
                    R.string.datamatrix_bonus_title_with_points,
                    bonusesPoints.toString(),
                    context.resources.getQuantityString(
                        R.plurals.lp_cardnumberone_bonuses,
                        bonusesPoints,
                    ),
                ) to null
            }
            val (stampTitle, stampSubtitle) = when {
                stampsPoints == 0 -> {
                    // Zero stamps always show the pending pair. The subtitle is filled with the
                    // stamps course, or 500 when the stamps substate is null.
                    context.getString(R.string.datamatrix_stamps_title_pending) to
                            context.getString(
                                R.string.datamatrix_stamps_subtitle_pending,
                                stampsState?.stampsCourse ?: 500,
                            )
                }

                stampsExpiration != null -> {
                    context.getString(
                        R.string.datamatrix_stamps_title_with_points,
                        stampsPoints.toString(),
                        context.resources.getQuantityString(
                            R.plurals.lp_cardnumberone_stamps,
                            stampsPoints,
                        ),
                    ) to context.resources.getQuantityString(
                        R.plurals.datamatrix_stamps_subtitle_expiring,
                        stampsPoints,
                        formatDayMonth(stampsExpiration),
                    )
                }

                else -> {
                    context.getString(
                        R.string.datamatrix_stamps_title_with_points,
                        stampsPoints.toString(),
                        context.resources.getQuantityString(
                            R.plurals.lp_cardnumberone_stamps,
                            stampsPoints,
                        ),
                    ) to null
                }
            }
            // The fire icon appears only when the date is between now and seven days ahead. A null
            // date maps to a year ahead, so it never shows the fire icon.
            val bonusIcon =
                if (isDateWithinSevenDays(bonusesExpiration)) R.drawable.lp_core_uikit_ic_fire_16 else R.drawable.lp_core_uikit_ic_loyalty_bonus_16
            val stampIcon =
                if (isDateWithinSevenDays(stampsExpiration)) R.drawable.lp_core_uikit_ic_fire_16 else R.drawable.lp_core_uikit_ic_loyalty_stamps_16
            LoyaltyProfileViewState.BalanceBlockViewState.Datamatrix(
                bonuses = LoyaltyProfileViewState.DatamatrixCard(
                    iconRes = bonusIcon,
                    title = bonusTitle,
                    subtitle = bonusSubtitle,
                ),
                stamps = LoyaltyProfileViewState.DatamatrixCard(
                    iconRes = stampIcon,
                    title = stampTitle,
                    subtitle = stampSubtitle,
                ),
            )
        } else {
            val bonusBalance = context.resources.getQuantityString(
                R.plurals.lp_cardnumberone_bonuses,
                bonusesPoints,
            )

            // BonusSubtitleRules decides which subtitle case applies. Pro users suppress the
            // stamps cases, and the bonus game choice suppresses the bonus case. This when only
            // turns each case into text.
            val bonusBalanceSubtitle = when (
                val subtitle = BonusSubtitleRules.calculate(
                    policy = bonusBalanceSubtitlePolicy,
                    bonus = bonusesState,
                    stamps = stampsState,
                    isStampsSuppressed = isPro,
                    isBonusSuppressed = isBonusPurchases,
                )
            ) {
                BonusSubtitle.None -> ""
                BonusSubtitle.BonusGameAvailable ->
                    context.getString(R.string.bonuses_subtitle_game_true)

                BonusSubtitle.StampsExpiring ->
                    context.getString(R.string.bonuses_subtitle_game_false_with_stamps)

                BonusSubtitle.ZeroBalance ->
                    context.getString(R.string.bonuses_subtitle_zero_simple)

                is BonusSubtitle.PayUpToPercent -> {
                    context.getString(
                        R.string.bonuses_subtitle_no_expiration_simple,
                        subtitle.percent,
                    )
                }

                is BonusSubtitle.Expiring -> {
                    // This when is used as a value with no else branch. Adding a new
                    // BonusBalanceSubtitlePolicy value will not compile until it gets a plurals
                    // resource here.
                    val pluralsRes = when (bonusBalanceSubtitlePolicy) {
                        BonusBalanceSubtitlePolicy.GAME_AND_STAMPS -> R.plurals.bonuses_expired_subtitle
                        BonusBalanceSubtitlePolicy.PAYMENT_PERCENT -> R.plurals.bonuses_expired_subtitle_simple
                    }
                    val expirationDate = subtitle.expirationDate
                    val pointsToExpire = subtitle.pointsToExpire
                    // If the date cannot be parsed, the current date is formatted instead.
                    val calendar = expirationDate.toCalendarOrNull() ?: Calendar.getInstance()
                    context.resources.getQuantityString(
                        pluralsRes,
                        if (pointsToExpire < 1f && pointsToExpire > 0f) 2 else pointsToExpire.toInt(),
                        OptionalFractionPartFormatter.format(2, pointsToExpire.toBigDecimal()),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        context.resources.getStringArray(R.array.achievements_months_birth_cased).getOrNull(calendar.get(Calendar.MONTH) + 1).orEmpty(),
                    )
                }
            }

            val stampsBalance = context.resources.getQuantityString(
                R.plurals.lp_cardnumberone_stamps,
                stampsPoints,
            )

            // Stamps hint is shown when a non-pro user with bonus game choice has no bonuses,
            // or when the bonuses have an expiration date
            val isProOrNoGameChoice = isPro || !isBonusPurchases
            // && binds tighter than ||. For example, 0 bonuses, game choice on and not pro gives
            // true. For 5 bonuses, the result depends only on whether the bonus expiration date is
            // set.
            val showStampsHint = bonusesPoints == 0 && !isProOrNoGameChoice ||
                    bonusesPoints > 0 && bonusesState?.expirationDate != null
            val stampsExpirationDate = stampsState?.expirationDate

            val stampsBalanceSubtitle = when {
                // Zero stamps and stamps with no expiration date both show a hint only when
                // showStampsHint is true, and an empty subtitle otherwise. Stamps with a date
                // always show the date text.
                stampsPoints == 0 -> if (showStampsHint)
                    context.getString(R.string.stamps_zero_subtitle)
                else ""

                stampsExpirationDate == null ->
                    if (showStampsHint)
                        context.getString(R.string.stamps_subtitle)
                    else ""

                else -> {
                    val calendar = stampsExpirationDate.toCalendarOrNull()
                        ?: Calendar.getInstance()
                    context.getString(
                        R.string.stamps_expired_subtitle,
                        calendar.get(Calendar.DAY_OF_MONTH).toString(),
                        context.resources.getStringArray(R.array.achievements_months_birth_cased).getOrNull(calendar.get(Calendar.MONTH) + 1).orEmpty(),
                    )
                }
            }

            LoyaltyProfileViewState.BalanceBlockViewState.Legacy(
                bonusesBalance = bonusesPoints,
                bonusesPlural = bonusBalance,
                bonusesSubtitle = bonusBalanceSubtitle,
                expiringBonusesIndicatorIsVisible = isBonusesExpireCritical,
                expiringStampsIndicatorIsVisible = isStampsExpireCritical,
                stampsBalance = stampsPoints,
                stampsPlural = stampsBalance,
                stampsSubtitle = stampsBalanceSubtitle,
            )
        }
        return LoyaltyProfileViewState(
            isLoading = isLoading,
            isEmpty = showError,
            needIndication = loyaltyProfile.needIndication,
            isSwipedHand = loyaltyProfile.isSwipedHand,
            balanceBlock = actualBalanceState,
            showsStamps = cardOneBrandConfig.supportsStampsBalance,
            snackbarText = snackbar?.text,
            isSnackbarError = if (snackbar != null && snackbar.isSuccess) false else null,
            errorTextRes = if (cardOneBrandConfig.supportsStampsBalance) {
                R.string.bonus_balance_failed
            } else {
                R.string.bonus_balance_failed_simple
            },
        )
    }

    /**
     * Formats a date as "day month-name" using the same 1-based lookup into the month array. If
     * parsing fails, today's date is used.
     */
    private fun formatDayMonth(offsetDate: OffsetDateTime): String {
        val calendar = offsetDate.toCalendarOrNull() ?: Calendar.getInstance()
        val formattedDate = "${calendar.get(Calendar.DAY_OF_MONTH)} ${
            context.resources.getStringArray(R.array.achievements_months_birth_cased).getOrNull(calendar.get(Calendar.MONTH) + 1).orEmpty()
        }"
        return formattedDate
    }

    companion object {
        /**
         * The range check is inclusive at both ends: a date exactly now or exactly seven days
         * ahead counts. Past dates and a null date, which maps to one year ahead, do not.
         */
        private fun isDateWithinSevenDays(offsetDate: OffsetDateTime?): Boolean {
            val date = mapExpirationDate(offsetDate)
            val timeDifference = date.time - Date().time
            val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000
            return timeDifference in 0..sevenDaysInMillis
        }

        /**
         * Parses the date's text form without its offset. A null input, or a parse that gives
         * null, falls back to one year from now. That fallback keeps every expiry check on this
         * date false for "no date".
         */
        private fun mapExpirationDate(offsetDate: OffsetDateTime?): Date {
            return offsetDate?.toString()?.takeIf { it.isNotEmpty() }?.let(::parseToDateObjectWithoutTimezone)
                ?: Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time
        }

        /**
         * Returns a Calendar set to the parsed date, or null when parsing gives nothing. Callers
         * then fall back to the current date.
         */
        private fun OffsetDateTime.toCalendarOrNull(): Calendar? =
            toString().takeIf { it.isNotEmpty() }
                ?.let(::parseToDateObjectWithoutTimezone)?.let { date ->
                    Calendar.getInstance().apply { time = date }
                }
    }
}

/**
 * Builds the card home snackbar from the loyalty substate, or returns null when there is nothing
 * to show.
 */
fun mapLoyaltyProfileSnackbar(
    context: Context,
    formatter: CardOneErrorTextFormatter,
    state: LoyaltyProfileState,
): CardHomeGlobalSnackbarViewState? {
    // The registration-complete message takes priority over any pending error and is marked as a
    // success.
    if (state.showCompleteRegistrationSnackbar) {
        return CardHomeGlobalSnackbarViewState(context.getString(R.string.card_registration_completed), true)
    }
    // An empty formatted error text means no snackbar. Any other text becomes an error snackbar
    // whose success flag is false.
    return formatter.getSnackbarErrorText(state.snackbarError).takeIf { it.isNotEmpty() }?.let { errorText ->
        CardHomeGlobalSnackbarViewState(errorText, false)
    }
}

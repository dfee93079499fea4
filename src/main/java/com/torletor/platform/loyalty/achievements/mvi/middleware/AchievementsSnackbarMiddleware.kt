/*
 * Turns achievement effects into global snackbars as a side effect. The middleware is a function
 * of the action and state flows. It keeps only AchievementsEffect actions and reads one state for
 * each. After a categories change it shows a success snackbar naming a month, and once data is
 * loaded it shows an error snackbar. The flow it returns never emits anything.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.loyalty.achievements.SnackbarTextBuilder
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import java.util.Locale

/**
 * Implements the two-flow function type directly, so an instance is invoked like a function with
 * the actions and states flows.
 */
internal class AchievementsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: LoyaltyErrorTextFormatter,
    private val snackbarTextBuilder: SnackbarTextBuilder
) : (Flow<Any>, Flow<AchievementsState>) -> Flow<AchievementsEffect> {
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<AchievementsState>
    ): Flow<AchievementsEffect> {
        // Nothing is emitted inside transform, so collectors of the result see no effects;
        // collecting it is only what drives the snackbars.
        return actions
            .filterIsInstance<AchievementsEffect>()
            .transform { effect ->
                val state = states.first()
                // The state read just above uses first(), which suspends until states emits and
                // takes that value, so each effect is handled against one state snapshot.
                when (effect) {
                    is AchievementsEffect.Data.AchievementsSuccess -> {
                        // Successes that do not come from a categories change show no snackbar
                        // here.
                        if (effect.isFromCategoriesChanged) {
                            val context = snackbarTextBuilder.context
                            val textTemplate = context.getString(R.string.lp_loyalty_achievements_snackbar_text)
                            val achievements = state.achievements
                            // Month is treated as 1-based with a December rollover: 12 becomes 1
                            // and other values add one, so 5 gives 6 once next-month categories
                            // exist.
                            val month = achievements.month
                            // The current month is named until categories for the next month are chosen
                            val monthText = monthName(context, month)
                                .takeIf { achievements.nextMonthCategories.isEmpty() }
                                ?: monthName(context, if (month == 12) 1 else month + 1)
                            // The template is filled through String.format with the chosen month
                            // name as its single argument.
                            val successText = textTemplate.format(monthText)
                            globalSnackbarNotificator.showSnackbar(
                                LoyaltyGlobalSnackbar.AchievementsSuccess(successText)
                            )
                        }
                    }
                    is AchievementsEffect.Data.AchievementsError -> {
                        // When dataLoaded is false, no snackbar is shown for the error.
                        if (state.dataLoaded) {
                            val errorText = errorTextFormatter.getSnackbarErrorText(effect.error)
                            globalSnackbarNotificator.showSnackbar(
                                LoyaltyGlobalSnackbar.LoyaltyError(errorText)
                            )
                        }
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Looks up a name in the months string array with month used directly as the index; an index
     * outside the array yields an empty string rather than an exception.
     */
    private fun monthName(context: Context, month: Int): String {
        // Both case changes below use the device default locale.
        return context.resources.getStringArray(R.array.lp_loyalty_achievements_months)
            .getOrNull(month)
            .orEmpty()
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            .lowercase(Locale.getDefault())
    }
}

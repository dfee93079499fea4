/*
 * Turns a goal reward discount into a localized title string, picking the percent or rouble
 * resource by the discount kind, and holds a Russian-locale date formatter; every string is read
 * through the wrapped Android context.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.goals.data.reward.GoalRewardDiscount
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Maps reward discount model to localized labels.
 */
internal class GoalRewardTexts(internal val context: Context) {

    /**
     * The pattern gives the day number and then the full month name in Russian, with no year.
     */
    val validityFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d MMMM", Locale("ru"))

    fun discountTitle(discount: GoalRewardDiscount): String = when (discount.kind) {
        GoalRewardDiscount.Kind.PERCENT -> context.getString(
            R.string.lp_core_goals_android_reward_title_discount_percent,
            discount.amount
        )

        GoalRewardDiscount.Kind.RUB -> context.getString(
            R.string.lp_core_goals_android_reward_title_discount_rub,
            discount.amount
        )
    }
}

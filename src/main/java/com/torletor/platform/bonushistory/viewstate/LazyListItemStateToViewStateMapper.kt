/*
 * Turns bonus history rows into list item view states for one tab. Each row goes through a local
 * extension lambda that branches on whether it is a date header or an operation. The tab type
 * fixed at construction picks the icon for every item. Headers carry only a localized date string
 * and the icon. Operations carry the title, a signed amount, the receipt and the flags, with no
 * date. The Context is read for string and array resources on each call.
 */
package com.torletor.platform.bonushistory.viewstate

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryDate
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryOperationKind
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryRow
import com.torletor.platform.palette.PlatformPaletteContainer

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import kotlin.math.roundToInt

/**
 * Implements a function type, so an instance is called directly as mapper(rows).
 */
public class LazyListItemStateToViewStateMapper(
    private val context: Context,
    private val tabType: TabType
) : (List<BonusHistoryRow>) -> ImmutableList<LazyListItemViewState> {

    override fun invoke(rows: List<BonusHistoryRow>): ImmutableList<LazyListItemViewState> {
        // Declared as an extension lambda that takes the tab type explicitly, so the branches read
        // the row's own date, title, amount and kind without qualification.
        val uiModelMapper: BonusHistoryRow.(TabType) -> LazyListItemViewState = { tabTypeParam ->
            when (this) {
                is BonusHistoryRow.DateHeader -> {
                    // Loyalty tabs take their icon from the currently installed palette; stamps
                    // always use a fixed drawable.
                    val drawableRes = when (tabTypeParam) {
                        TabType.LOYALTY_BONUS ->
                            PlatformPaletteContainer.get().drawables.loyaltyBalanceIcon
                        TabType.STAMPS -> R.drawable.ic_history_fishka
                    }
                    LazyListItemViewState(
                        title = null,
                        value = null,
                        receipt = null,
                        icon = drawableRes,
                        opensOrder = false,
                        isOnline = false,
                        date = when (val date = date) {
                            // Today and Yesterday use fixed strings; other dates are built from
                            // the day, the month name and, for earlier years, the year.
                            BonusHistoryDate.Today ->
                                context.getString(R.string.operation_date_today)

                            BonusHistoryDate.Yesterday ->
                                context.getString(R.string.operation_date_yesterday)

                            is BonusHistoryDate.ThisYear -> {
                                // date.month is used directly as an index into the month-name
                                // array; an index outside the array gives an empty month name
                                // instead of throwing. The array is loaded again for every header.
                                val months =
                                    context.resources.getStringArray(
                                        R.array.bonus_history_months_birth_cased
                                    )
                                context.getString(
                                    R.string.bonus_history_date_todays_year_title,
                                    date.day.toString(),
                                    months.getOrNull(date.month) ?: ""
                                )
                            }

                            is BonusHistoryDate.Earlier -> {
                                val months =
                                    context.resources.getStringArray(
                                        R.array.bonus_history_months_birth_cased
                                    )
                                // Same as the this-year title, with the year added as a third
                                // argument: day 3 in 2021 passes "3", the month name and "2021".
                                context.getString(
                                    R.string.bonus_history_date_not_todays_year_title,
                                    date.day.toString(),
                                    months.getOrNull(date.month) ?: "",
                                    date.year.toString()
                                )
                            }
                        },
                    )
                }

                is BonusHistoryRow.Operation -> {
                    val imageDrawableRes =
                        when (tabTypeParam) {
                            TabType.LOYALTY_BONUS -> {
                                PlatformPaletteContainer.get().drawables.loyaltyBalanceIcon
                            }
                            TabType.STAMPS -> {
                                R.drawable.ic_history_fishka
                            }
                        }

                    LazyListItemViewState(
                        date = null,
                        title = title,
                        // Whole amounts are shown without a fractional part
                        value =
                        when (kind) {
                            // Whole values drop the fraction: 5.0 passes the modulo check and
                            // becomes "+5", while 2.5 fails it and keeps the amount's own text,
                            // giving "+2.5".
                            BonusHistoryOperationKind.ACCRUAL ->
                                "+" + amount.toFloat().let { 
                                    if (it % 1 == 0f) it.roundToInt().toString() 
                                    else amount.toString() 
                                }
                            // The minus is added here, so the amount is expected unsigned: 3.0
                            // becomes "-3".
                            BonusHistoryOperationKind.WRITE_OFF ->
                                amount.toFloat().let { 
                                    val str = if (it % 1 == 0f) it.roundToInt().toString() 
                                              else amount.toString() 
                                    "-" + str
                                }
                        },
                        icon = imageDrawableRes,
                        receipt = receipt,
                        isOnline = isOnline,
                        opensOrder = opensOrder,
                    )
                }
            }
        }
        // Row order is kept, and the result is an immutable list.
        return rows
            .map { it.uiModelMapper(tabType) }
            .toImmutableList()
    }
}

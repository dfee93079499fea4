/*
 * Turns the cart-finish state into the limit rows shown while an existing order is being edited:
 * item count against its maximum, order weight against its maximum, and time left before the order
 * starts being built. Outside edit-order mode it returns an empty list. Each row goes through row,
 * which shows a loader while limit-changing requests run and drops the row when its value builder
 * yields null, so the result holds zero to three rows in a fixed order.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.lansatec.core.price.PriceFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.LimitViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.LimitsState
import java.text.DecimalFormat
import kotlinx.collections.immutable.toImmutableList

class LimitViewStateMapper(
    val context: Context
) : (CartFinishState) -> LimitViewState {

    /**
     * Formats both the current and the maximum weight, so the two numbers in the weight row share
     * one pattern.
     */
    val weightFormatter: DecimalFormat = PriceFormatter.create("#,#.##")
    /**
     * Only its context is used, to resolve the remaining-time format strings below.
     */
    val remainingTimeFormatter = RemainingTimeFormatter(context)

    override fun invoke(state: CartFinishState): LimitViewState {
        // Returns a state with no rows rather than null, so callers render the same view in every
        // cart mode.
        if (state.cartMode !is CartMode.EditOrder) return LimitViewState(emptyList())

        val limits = state.limitsState.limits

        // Rows show a loader while requests that change the limits are running
        val isLoading = state.editOrderRequestsFlow != EditOrderRequestsFlow.CANCEL_EDITING &&
            state.editOrderActiveLoadings.any {
                // Cancelling the edit overrides running requests: with CANCEL_EDITING the rows
                // show their data even while one of these four request types is still active.
                it == CartFinishState.EditOrderRequestType.CART_ITEM_CLEAR_ADD ||
                    it == CartFinishState.EditOrderRequestType.CART_FROM_ORDER_ADD ||
                    it == CartFinishState.EditOrderRequestType.CART_LOOKUP ||
                    it == CartFinishState.EditOrderRequestType.ORDER_UPDATE_GET_LIMIT
            }

        // The list order sets the on-screen order; filterNotNull removes rows whose data is
        // missing, and toImmutableList gives the view state a list it cannot change.
        val rows = listOf(
            row(isLoading, context.getString(R.string.lp_cart_allowable_add_goods)) {
                val maxItemCount = limits?.maxItemCount?.toInt()
                val itemCount = limits?.itemCount?.toInt()

                if (maxItemCount != null && itemCount != null) {
                    buildAnnotatedString {
                        // Only a count strictly above the maximum turns red, and an equal count
                        // stays black. For example, 12 items with a maximum of 10 give a red "12"
                        // and item word, then the from word and "10" with the item word in default
                        // style.
                        if (itemCount > maxItemCount) {
                            withStyle(SpanStyle(color = Color.Red)) {
                                append("$itemCount")
                                append(" ")
                                append(context.getString(R.string.lp_core_goods_android_item))
                            }
                        } else {
                            withStyle(SpanStyle(color = Color.Black)) {
                                append("$itemCount")
                                append(" ")
                                append(context.getString(R.string.lp_core_goods_android_item))
                            }
                        }
                        // The rest is appended outside withStyle, so the maximum keeps the default
                        // text style.
                        append(" ")
                        append(context.getString(R.string.lp_cart_from))
                        append(" ")
                        append("$maxItemCount")
                        append(" ")
                        append(context.getString(R.string.lp_core_goods_android_item))
                    }
                } else {
                    // Null when either number is missing, which makes row drop the line unless it
                    // is loading.
                    null
                }
            },
            row(isLoading, context.getString(R.string.lp_cart_allowable_weight)) {
                val maxOrderWeight = limits?.maxOrderWeight
                val orderWeight = limits?.orderWeight
                if (maxOrderWeight != null && orderWeight != null) {
                    buildAnnotatedString {
                        // Same rule as the item row: red only when the weight exceeds the maximum.
                        if (orderWeight > maxOrderWeight) {
                            withStyle(SpanStyle(color = Color.Red)) {
                                append(weightFormatter.format(orderWeight))
                                append(" ")
                                append(context.getString(R.string.lp_core_goods_android_kg))
                            }
                        } else {
                            withStyle(SpanStyle(color = Color.Black)) {
                                append(weightFormatter.format(orderWeight))
                                append(" ")
                                append(context.getString(R.string.lp_core_goods_android_kg))
                            }
                        }
                        append(" ")
                        append(context.getString(R.string.lp_cart_from))
                        append(" ")
                        append(weightFormatter.format(maxOrderWeight))
                        append(" ")
                        append(context.getString(R.string.lp_core_goods_android_kg))
                    }
                } else {
                    null
                }
            },
            row(isLoading, context.getString(R.string.lp_cart_before_the_start_of_order)) {
                // Picks the largest unit that fits, in milliseconds: a day is 86_400_000, an hour
                // 3_600_000, a minute 60_000. For example 172_800_000 gives 2 days, 7_200_000
                // gives 2 hours and 0 minutes, 180_000 gives 3 minutes and 5_000 gives 5 seconds.
                // A missing remainingBuildTime yields null and drops the row.
                limits?.remainingBuildTime?.let { remainingTime ->
                    when {
                        remainingTime >= 86_400_000 -> {
                            val days = (remainingTime / 86_400_000)
                            remainingTimeFormatter.context.getString(R.string.lp_cart_days_format, days)
                        }

                        remainingTime >= 3_600_000 -> {
                            val hours = (remainingTime / 3_600_000)
                            // The remainder after whole hours gives the minutes, so the hour
                            // format always carries a minute value.
                            val minutes = (remainingTime % 3_600_000 / 60_000)
                            remainingTimeFormatter.context.getString(R.string.lp_cart_hours_and_minutes_format, hours, minutes)
                        }

                        remainingTime >= 60_000 -> {
                            val minutes = (remainingTime / 60_000)
                            remainingTimeFormatter.context.getString(R.string.lp_cart_minutes_format, minutes)
                        }

                        else -> {
                            val seconds = (remainingTime / 1000)
                            // Below one second the text is an empty string rather than null, so
                            // the row is kept with a blank value.
                            if (seconds > 0) {
                                remainingTimeFormatter.context.getString(R.string.lp_cart_seconds_format, seconds)
                            } else {
                                ""
                            }
                        }
                    }
                }
            },
        ).filterNotNull().toImmutableList()

        return LimitViewState(rows)
    }

    /**
     * While loading, the value lambda is never called and a Loading row carries only the title;
     * otherwise the lambda runs once, and a null result makes this return null so the caller
     * filters the row out.
     */
    private fun row(
        loading: Boolean,
        title: String,
        value: () -> CharSequence?,
    ): LimitViewState.Row? {
        return if (loading) {
            LimitViewState.Row.Loading(title)
        } else {
            value.invoke()?.let { LimitViewState.Row.WithText(title, it) }
        }
    }

}

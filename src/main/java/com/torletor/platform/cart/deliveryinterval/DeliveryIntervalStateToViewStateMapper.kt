/*
 * Turns a DeliveryIntervalState into a DeliveryIntervalViewState for the interval picking screen.
 * It picks error, loading or item content, builds day chips and styled interval rows for the
 * selected day, and then derives the done button. Text comes from Android string resources through
 * the injected context, and prices go through a PricesStateMapper built from that same context.
 * The only state kept between calls is the HH:mm formatter. It is replaced on each call whose
 * state reports the RESUMED lifecycle, so that call picks up a changed default locale.
 */
package com.torletor.platform.cart.deliveryinterval

import android.content.Context
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.cart.entity.areIntervalsMatching
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.ChipsData
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Used as a plain function from state to view state; arguments.selectedIntervalId is the reference
 * that the done button compares the current selection with.
 */
class DeliveryIntervalStateToViewStateMapper @Inject constructor(
    private val context: Context,
    private val errorTextFormatter: CartErrorTextFormatter,
    private val dateFormatter: DateFormatter,
    private val arguments: DeliveryIntervalArguments
) : Function1<DeliveryIntervalState, DeliveryIntervalViewState> {

    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * Declared as var because invoke swaps it for a new formatter; until then it uses the default
     * locale from construction time.
     */
    private var timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun invoke(state: DeliveryIntervalState): DeliveryIntervalViewState {
        // Order matters: a fullscreen error wins even while intervals are loading, and in that
        // case the loading flag goes into the error content instead of showing the loading
        // content.
        val content = when {
            state.fullscreenError != null -> DeliveryIntervalViewState.Content.Error(
                title = errorTextFormatter.getFullscreenErrorTitle(state.fullscreenError),
                subTitle = errorTextFormatter.getFullscreenErrorSubtitle(state.fullscreenError),
                isLoading = state.isIntervalsLoading
            )

            state.isIntervalsLoading -> DeliveryIntervalViewState.Content.Loading

            else -> {
                // Days are ordered by their time value whatever their order in state, and a chip
                // is selected when its date equals selectedDay.
                val formattedDays = state.days
                    .sortedBy { it.time }
                    .map {
                        // getDayTitle gets a fallback lambda that produces the weekday name, a
                        // space and the day as dd.MM, such as a name followed by "05.03";
                        // DateFormatter decides which days use it.
                        DeliveryIntervalViewState.Content.Items.ChipViewState(
                            date = it,
                            data = ChipsData(
                                chipsText = dateFormatter.getDayTitle(it, false) { day ->
                                    "${dateFormatter.getWeekDayName(day)} ${SimpleDateFormat("dd.MM", Locale.getDefault()).format(it)}"
                                },
                                isChipsSelected = state.selectedDay == it
                            )
                        )
                    }

                val selectedDay = state.selectedDay
                // Rows are built only when a day is selected and availableIntervals has an entry
                // for it; otherwise, and also when that entry is null, the list is empty.
                val formattedIntervals = if (selectedDay != null && state.availableIntervals.containsKey(selectedDay)) {
                    // Recreate the time format with the current default locale
                    if (state.lifecycleState == LifecycleState.RESUMED) {
                        timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    }
                    state.availableIntervals[selectedDay]
                        ?.map {
                            val deliveryInterval = it.deliveryInterval
                            val price = deliveryInterval.price
                            val timeFrom = deliveryInterval.timeFrom
                            val remainingToMinBasketPrice = deliveryInterval.basketTotalForNextPrice
                            val timeTo = deliveryInterval.timeTo

                            // subtitleDoubleLine follows basketTotalForNextPrice being non-null,
                            // even when the free delivery hint below is dropped; isChecked
                            // compares this row's id with selectedIntervalId under the matching
                            // scheme of the state's source.
                            DeliveryIntervalViewState.Content.Items.DeliveryIntervalData(
                                id = deliveryInterval.id,
                                subtitleDoubleLine = remainingToMinBasketPrice != null,
                                isChecked = areIntervalsMatching(
                                    deliveryInterval.id,
                                    state.selectedIntervalId,
                                    state.source.toIntervalsMatchingScheme()
                                ),
                                subtitle = buildAnnotatedString {
                                    // The "icon_id" placeholder goes before the price text;
                                    // whatever is drawn for it is supplied by the code that
                                    // renders the annotated string.
                                    if (deliveryInterval.isIncreasedDemand) {
                                        appendInlineContent("icon_id")
                                    }
                                    append(
                                        if (price.compareTo(BigDecimal.ZERO) != 0) {
                                            val price = pricesStateMapper.formatIntegerCost(price)
                                            val deliveryStatus = context.getString(R.string.lp_cart_delivery_format, price)
                                            // Worked case: price 150, basketTotalForNextPrice 500
                                            // and nextPrice 0 give the delivery text for 150
                                            // followed by the free delivery text for 500; with
                                            // nextPrice null or non-zero only the delivery text
                                            // remains.
                                            val freeDelivery = remainingToMinBasketPrice?.let {
                                                pricesStateMapper.formatIntegerCost(it)
                                                    .let { price -> context.getString(R.string.lp_cart_free_delivery_format, price) }
                                            }
                                            // The free delivery hint is shown only when the next price is zero
                                            deliveryStatus.plus(
                                                freeDelivery.takeIf { deliveryInterval.nextPrice?.compareTo(BigDecimal.ZERO) == 0 }.orEmpty()
                                            )
                                        } else {
                                            context.getString(R.string.lp_cart_free_delivery)
                                        }
                                    )
                                },
                                title = {
                                    buildAnnotatedString {
                                        // title is a lambda, so LocalAppColors.current is read
                                        // when the caller invokes it rather than during invoke; if
                                        // either time is null nothing is appended and the title is
                                        // empty.
                                        when {
                                            timeFrom != null && timeTo != null -> {
                                                // For a 10:00 to 12:00 interval, pickup reads as
                                                // part 1, bold " 10:00", ", ", part 2, bold "
                                                // 12:00", with the plain parts in the textPrimary
                                                // colour.
                                                if (state.isPickup) {
                                                    withStyle(
                                                        SpanStyle(
                                                            color = LocalAppColors.current.textPrimary
                                                        )
                                                    ) {
                                                        append(
                                                            context.getString(R.string.lp_cart_cnc_type_1_pickup_interval_title_part_1)
                                                        )
                                                    }
                                                    withStyle(
                                                        SpanStyle(fontWeight = FontWeight.Bold)
                                                    ) {
                                                        append(" ")
                                                        append(timeFormat.format(timeFrom))
                                                    }
                                                    withStyle(
                                                        SpanStyle(color = LocalAppColors.current.textPrimary)
                                                    ) {
                                                        append(",")
                                                        append(" ")
                                                        append(
                                                            context.getString(R.string.lp_cart_cnc_type_1_pickup_interval_title_part_2)
                                                        )
                                                    }
                                                    withStyle(
                                                        SpanStyle(fontWeight = FontWeight.Bold)
                                                    ) {
                                                        append(" ")
                                                        append(timeFormat.format(timeTo))
                                                    }
                                                } else {
                                                    // Delivery shows a single range such as "10:00 -
                                                    // 12:00" in the textPrimary colour.
                                                    withStyle(
                                                        SpanStyle(
                                                            color = LocalAppColors.current.textPrimary
                                                        )
                                                    ) {
                                                        append("${timeFormat.format(timeFrom)} - ${timeFormat.format(timeTo)}")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            )
                        }
                        .orEmpty()
                } else {
                    emptyList()
                }
                DeliveryIntervalViewState.Content.Items(
                    dateChips = ArrayList(formattedDays),
                    intervals = formattedIntervals
                )
            }
        }

        // The done button is disabled while no interval is selected; otherwise it is enabled when
        // the interval was jumped or the selection no longer matches arguments.selectedIntervalId.
        // Saving sets both the button's loading flag and isScreenBlocked.
        return DeliveryIntervalViewState(
            content = content,
            doneButtonState = DeliveryIntervalViewState.DoneButtonState(
                isEnabled = state.selectedIntervalId?.let { selected ->
                    state.isIntervalJumped || !areIntervalsMatching(
                        selected,
                        arguments.selectedIntervalId,
                        state.source.toIntervalsMatchingScheme()
                    )
                } ?: false,
                text = state.isIntervalJumped.takeIf { it }
                    ?.let {
                        // Only a jumped interval changes the label to a create-order text, chosen
                        // by pickup or delivery; every other case uses the save text.
                        if (state.isPickup) {
                            context.getString(R.string.lp_cart_create_pickup_order)
                        } else {
                            context.getString(R.string.lp_cart_create_delivery_order)
                        }
                    }
                    ?: context.getString(R.string.lp_cart_save),
                isLoading = state.saveInProgress
            ),
            isPickup = state.isPickup,
            isScreenBlocked = state.saveInProgress
        )
    }
}

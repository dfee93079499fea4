/*
 * Turns a CheckoutState into the view state for the checkout delivery-interval block. invoke
 * chooses which intervals become cards based on the brand's tab support and turns each one into a
 * title and subtitle through mapIntervalToCard. For brands without tabs, mapIntervalToCard hands
 * off to formatUrCheckoutCard and formatUrCheckoutDay. invoke also works out the pickup storage
 * deadline, the high-demand warning, the two fixed tabs and the can-accept-early flags. Card text
 * relies on DeliveryIntervalTextFormatter and on PricesStateMapper, which adds prices.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.CartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInput
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.android.interval.UlybkaRadugiIntervalLogic
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.goods.android.mapper.PricesStateMapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeliveryIntervalStateToViewStateMapper(
    val context: Context,
    val dateFormatter: DateFormatter,
    val brandConfigProvider: BrandConfigProvider,
    val intervalTextFormatter: DeliveryIntervalTextFormatter
) : (CheckoutState) -> CheckoutViewStateOld.DeliveryIntervalsViewState {

    /**
     * Built once for each mapper and reused for every card that gets a price appended.
     */
    val pricesStateMapper = PricesStateMapper(context)
    /**
     * Captured once when the mapper is built, so the tab check in invoke and mapIntervalToCard
     * does not ask the provider again.
     */
    val brandConfig: CartBrandConfig = brandConfigProvider.cart()

    companion object {
        @JvmStatic
        fun buildIntervalFormatInput(
            state: CheckoutState,
            interval: DeliveryInterval,
            isPickupOrShop: Boolean
        ): IntervalFormatInput {
            // Date() passes the current moment as "now", so the same state can give different text
            // depending on when it is mapped.
            return IntervalFormatInputFactory.fromCheckout(
                isPickupOrShop,
                Date(),
                state.pickupStoreState?.store,
                interval
            )
        }
    }

    override fun invoke(
        state: CheckoutState
    ): CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState {
        val intervalsState = state.deliveryIntervalsState
        val otherDeliveryInterval = intervalsState.otherDeliveryInterval
        val selectedInterval = intervalsState.interval
        val nearestDeliveryIntervals = intervalsState.nearestDeliveryInterval
        val deliveryType = state.deliveryType
        val isPickupOrShop = deliveryType.isPickupOrShop
        val isTabsSupported = brandConfig.supportsCheckoutDeliveryIntervalTabs
        // With tabs, every nearest interval becomes a card. Without tabs, there is at most one
        // card: the selected interval, else the other interval, else the first nearest one. If all
        // three are missing, the list is empty.
        val intervalsToDisplay = if (isTabsSupported) {
            nearestDeliveryIntervals
        } else {
            listOfNotNull(selectedInterval ?: otherDeliveryInterval ?: nearestDeliveryIntervals.firstOrNull())
        }
        val mappedNearestIntervals = intervalsToDisplay.map {
            val (title, subtitle) = mapIntervalToCard(state, it, isPickupOrShop)
            CheckoutViewStateOld.DeliveryIntervalsViewState.DeliveryIntervalViewState(
                id = it.id,
                title = title,
                subtitle = subtitle,
                isSelected = it.id == selectedInterval?.id,
                isIncreasedDemand = it.isIncreasedDemand
            )
        }
        // Only pickup or shop gets a deadline. It uses the first non-express interval in the full
        // list and sets assemblyDate to its date, or to timeFrom if there is no date. A null list
        // or an all-express list gives an empty string.
        val pickupStorageDeadline =
            if (isPickupOrShop) {
                intervalsState.deliveryIntervals
                    ?.firstOrNull { !it.isExpress }
                    ?.let { interval ->
                        val base = buildIntervalFormatInput(state, interval, isPickupOrShop = true)
                        val input = base.copy(
                            assemblyDate = interval.date ?: interval.timeFrom
                        )
                        intervalTextFormatter.formatPickupStorageDeadline(input)
                    }
                    .orEmpty()
            } else {
                ""
            }
        // Only the nearest list is searched. A selected interval that is the "other" interval, or
        // a state with nothing selected, gives false and so no warning.
        val hasIncreasedDemand = nearestDeliveryIntervals
            .firstOrNull { it.id == selectedInterval?.id }
            ?.isIncreasedDemand
            ?: false
        val warning = if (hasIncreasedDemand) {
            CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState.HIGH_DEMAND
        } else {
            CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState.NONE
        }
        // The tab ids 0 and 1 are fixed, and the selected index comes straight from the state's
        // tab value.
        val tabsViewState = CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.TabsViewState(
            tabs = listOf(
                CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.TabsViewState.Tab(
                    id = 0,
                    title = context.getString(R.string.lp_cart_delivery_interval_nearest)
                ),
                CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.TabsViewState.Tab(
                    id = 1,
                    title = context.getString(R.string.lp_cart_delivery_interval_other)
                )
            ),
            selectedTabIndex = intervalsState.selectedIntervalTab.value
        )
        // The separate "other" card exists only in tab mode and is always shown as selected.
        val otherIntervalViewState = if (!isTabsSupported || otherDeliveryInterval == null) {
            null
        } else {
            val (otherTitle, otherSubtitle) = mapIntervalToCard(state, otherDeliveryInterval, isPickupOrShop)
            CheckoutViewStateOld.DeliveryIntervalsViewState.DeliveryIntervalViewState(
                id = otherDeliveryInterval.id,
                title = otherTitle,
                subtitle = otherSubtitle,
                isSelected = true,
                isIncreasedDemand = otherDeliveryInterval.isIncreasedDemand
            )
        }
        // The option shows only when the brand supports it, the state flag is on and the delivery
        // type is delivery. All three must be true.
        val cartConfig = brandConfigProvider.cart()
        return CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState(
            tabsViewState = tabsViewState,
            nearestDeliveryIntervals = mappedNearestIntervals,
            otherDeliveryInterval = otherIntervalViewState,
            warningViewState = warning,
            isCanAcceptEarlyVisible = cartConfig.supportsCanAcceptEarlyOption
                    && state.expCanAcceptEarly
                    && deliveryType.isDelivery,
            isCanAcceptEarlyEnabled = state.canAcceptEarlyEnabled,
            pickupStorageDeadline = pickupStorageDeadline,
            isTabsSupported = isTabsSupported
        )
    }

    fun mapIntervalToCard(
        state: CheckoutState,
        item: DeliveryInterval,
        isPickupOrShop: Boolean
    ): Pair<String, String?> {
        // Brands without tabs take the Ur card path, whose subtitle comes from formatUrCheckoutDay
        // instead of the formatter.
        if (!brandConfig.supportsCheckoutDeliveryIntervalTabs) {
            return formatUrCheckoutCard(state, item, isPickupOrShop)
        }

        val input = buildIntervalFormatInput(state, item, isPickupOrShop)
        val (title, subtitle) = intervalTextFormatter.formatCheckoutCard(input)
        // A null or blank subtitle is returned unchanged. For delivery, a non-blank one gets " • "
        // and the integer price added. Pickup and shop subtitles never show a price.
        return title to (subtitle?.takeIf { it.isNotBlank() }?.let { subtitle ->
            when {
                isPickupOrShop -> subtitle
                else -> "$subtitle • ${pricesStateMapper.formatIntegerCost(item.price)}"
            }
        } ?: subtitle)
    }

    fun formatUrCheckoutCard(
        state: CheckoutState,
        item: DeliveryInterval,
        isPickupOrShop: Boolean
    ): Pair<String, String?> {
        val input = buildIntervalFormatInput(state, item, isPickupOrShop)
        val card = intervalTextFormatter.formatCheckoutCard(input)
        // The template picked here only decides whether the interval's own title may replace the
        // formatter's title.
        val parts = UlybkaRadugiIntervalLogic.checkoutTextParts(input)

        // Templates 0 and 2 prefer the interval's own title when it is set
        val title = when (parts.primaryTemplate.ordinal) {
            0 -> item.title.takeIf { it.isNotBlank() } ?: card.first
            1 -> card.first
            2 -> item.title.takeIf { it.isNotBlank() } ?: card.first
            3 -> card.first
            else -> throw NoWhenBranchMatchedException()
        }

        // The subtitle always starts from the day word, capitalised because lowercase is false.
        // Delivery adds " · " and the price, which is a different separator from the tab path.
        val day = formatUrCheckoutDay(item, false)
        val subtitle = when {
            isPickupOrShop -> day
            else -> "$day · ${pricesStateMapper.formatIntegerCost(item.price)}"
        }

        return title to subtitle
    }

    fun formatUrCheckoutDay(
        item: DeliveryInterval,
        lowercase: Boolean = false
    ): String {
        // The date falls back to timeFrom. If both are null, the tomorrow string is used.
        var day = item.date
        if (null == day) {
            day = item.timeFrom
        }

        val value = if (null == day) {
            context.getString(R.string.lp_cart_ur_day_tomorrow)
        } else {
            // Both calendars are cut to midnight, then year and day-of-year are compared. Today's
            // date gives the today string, and any other date, earlier or later, gives the
            // tomorrow string.
            val todayCal = Calendar.getInstance()
            todayCal[Calendar.HOUR_OF_DAY] = 0
            todayCal[Calendar.MINUTE] = 0
            todayCal[Calendar.SECOND] = 0
            todayCal[Calendar.MILLISECOND] = 0
            val intervalCal = Calendar.getInstance()
            intervalCal.time = day
            intervalCal[Calendar.HOUR_OF_DAY] = 0
            intervalCal[Calendar.MINUTE] = 0
            intervalCal[Calendar.SECOND] = 0
            intervalCal[Calendar.MILLISECOND] = 0
            if (todayCal[Calendar.YEAR] == intervalCal[Calendar.YEAR]
                && todayCal[Calendar.DAY_OF_YEAR] == intervalCal[Calendar.DAY_OF_YEAR]
            ) {
                context.getString(R.string.lp_cart_ur_day_today)
            } else {
                context.getString(R.string.lp_cart_ur_day_tomorrow)
            }
        }

        // With lowercase set, the resource string comes back exactly as stored, with its case left
        // alone.
        if (lowercase) {
            return value
        }
        // Only the first character is title-cased using the default locale. For example, "today"
        // becomes "Today", and an empty string is returned as is.
        return if (value.isNotEmpty()) {
            value[0].titlecase(Locale.getDefault()) + value.substring(1)
        } else {
            value
        }
    }

    /**
     * The weekday name always comes from the captured day, while the formatted part comes from the
     * date passed to the returned function.
     */
    private fun weekDayDate(day: Date, format: SimpleDateFormat): (Date) -> String {
        return { date: Date ->
            "${dateFormatter.getWeekDayName(day)}, ${format.format(date)}"
        }
    }
}

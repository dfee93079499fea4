/*
 * Turns start-rate screen effects into side effects: recording that an order's rating prompt was
 * seen, either for the session or for good, and navigating to close the prompt or open the full
 * rate-order screen. The middleware takes each incoming effect, reads the current state snapshot
 * and passes both to handle, which picks the action. Close and open both branch on fullScreen,
 * choosing between a full-screen command and a dialog dismissal tagged "rate_order_flow".
 */
package com.torletor.platform.rate.startrateorder.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.intent.toRateSource
import com.torletor.platform.user.CheckRateOrderShownDataSource
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class StartRatePlatformMiddleware(
    private val router: Router,
    private val checkRateOrderShownDataSource: CheckRateOrderShownDataSource,
    private val logger: LentaLogger,
) {

    val middleware: Middleware<StartRateEffect, StartRateState> = { effects, states ->
        effects
            .onEach { effect ->
                val state = states.first()
                // The state is read with first() for each effect, so every effect is handled
                // against the state current at that moment.
                handle(effect, state)
            }
            .emptyFlatMap()
    }

    private suspend fun handle(effect: StartRateEffect, state: StartRateState) {
        // runCatching also catches CancellationException, so onFailure rethrows it to keep
        // coroutine cancellation working. Any other error is only logged, so one failing effect
        // does not stop later ones from being handled.
        runCatching {
            when (effect) {
                // Close records the order as shown for good (see close). BackFromRate only
                // navigates.
                StartRateEffect.Close -> close(state, showed = true)
                StartRateEffect.BackFromRate -> close(state, showed = false)

                is StartRateEffect.ReasonOfClose.Swipe ->
                    checkRateOrderShownDataSource.setShowedInSession(effect.orderId)

                is StartRateEffect.ReasonOfClose.TapOutArea ->
                    checkRateOrderShownDataSource.setShowedInSession(effect.orderId)

                // This effect carries no order id, so the id comes from the state.
                StartRateEffect.RateOrderShown ->
                    checkRateOrderShownDataSource.setShowedInSession(state.orderId)

                is StartRateEffect.Navigation.OpenRateOrder ->
                    openRateOrder(state = state, ratingIndex = effect.ratingIndex)

                else -> Unit
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            logger.logError(error)
        }
    }

    private suspend fun close(state: StartRateState, showed: Boolean) {
        // Only a Close on a rating that is not new is recorded. For example, BackFromRate passes
        // showed = false, so nothing is stored.
        if (showed && !state.isNewRate) {
            checkRateOrderShownDataSource.setShown(orderId = state.orderId)
        }
        // Full-screen mode goes back from the rate flow. Otherwise the dialog with the
        // "rate_order_flow" tag is dismissed.
        if (state.fullScreen) {
            router.navigate(RateCommand.BackFromRate)
        } else {
            router.navigate(
                command = RateCommand.DismissDialog(fragmentSimpleName = "rate_order_flow"),
            )
        }
    }

    /**
     * Copies the state into RateOrderArguments. A stateCode is matched by enum name, so an unknown
     * or null code becomes null. isOfflinePurchase is true only for deliveryType "shop". Back
     * returns to the start sheet only outside full-screen mode.
     */
    private fun openRateOrder(state: StartRateState, ratingIndex: Int) {
        val arguments = RateOrderArguments(
            orderId = state.orderId,
            rate = ratingIndex,
            deliveryDate = Date(state.deliveryDateMillis),
            goodsCount = state.goodsCount,
            paySum = BigDecimal(state.paySum),
            stateCode = state.stateCode?.let { code -> OrderStateCode.entries.firstOrNull { it.name == code } },
            tipsSentToPicker = state.tipsSentToPicker,
            tipsSentToCourier = state.tipsSentToCourier,
            pickerPhone = state.pickerPhone,
            pickerName = state.pickerName,
            courierPhone = state.courierPhone,
            courierName = state.courierName,
            rateSource = state.source.toRateSource(),
            screenMode = RateOrderArguments.ScreenMode.DEFAULT,
            deliveryType = state.deliveryType,
            isOfflinePurchase = state.deliveryType == "shop",
            goalsId = state.goalsId,
            feedbackOptions = state.feedbackOptions.map {
                FeedbackOption(
                    id = it.id,
                    title = it.title,
                    icons = it.icons,
                )
            },
            locationFormat = state.locationFormat,
            returnToStartSheetOnBack = !state.fullScreen,
        )
        // In full-screen mode the top rate screen is replaced in place and no dialog is dismissed.
        if (state.fullScreen) {
            router.navigate(command = RateCommand.ReplaceTopRateOrder(args = arguments))
            return
        }
        // The sheet is dismissed before the rate-order screen opens. Both commands are sent as one
        // CommandTransaction, in this order.
        val commands = listOf(
            RateCommand.DismissDialog(
                fragmentSimpleName = "rate_order_flow",
            ),
            RateCommand.OpenRateOrder(
                args = arguments,
            ),
        )
        router.navigate(command = CommandTransaction(commands = commands))
    }
}

/*
 * Turns main-screen navigation effects into router calls that open the order rating bottom sheet.
 * Navigation effects are filtered out of the effect stream. The item of an Order or OrderOld
 * effect is mapped into OpenRateOrderArguments with MAIN_PAGE as the source, and the sheet is
 * opened as a side effect. The resulting flow emits no values, and navigation happens only while
 * it is collected.
 */
package ru.talrolor.main.mvi.middleware

import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.main.mvi.MainActivityState

/**
 * Обрабатывает роутинг.
 */
internal class NavigationMiddleware(
    private val router: Router
) : Function2<Flow<MainActivityEffect>, Flow<MainActivityState>, Flow<Unit>> {
    override fun invoke(effects: Flow<MainActivityEffect>, states: Flow<MainActivityState>): Flow<Unit> {
        // flatMapLatest runs the branch body once for each Navigation effect. Each inner flow is
        // empty, so a newer effect has no pending work to cancel.
        return effects
            .filterIsInstance<MainActivityEffect.Navigation>()
            .flatMapLatest { navigation ->
                when (navigation) {
                    is MainActivityEffect.Navigation.Evaluate.Order -> {
                        // Arguments come from the current-format item, and the purchase is marked
                        // as online. Only the feedbackOptions elements that are FeedbackOption
                        // instances are kept, so a list of two options and one other element
                        // passes two.
                        val rateArguments = navigation.item.run {
                            OpenRateOrderArguments(
                                source = RateSource.MAIN_PAGE,
                                orderId = id,
                                goodsPictures = goodsPictures,
                                deliveryDate = date,
                                goodsCount = goodsCount,
                                paySum = price,
                                deliveryType = type,
                                isOfflinePurchase = false,
                                feedbackOptions = feedbackOptions.filterIsInstance<FeedbackOption>(),
                                locationFormat = locationFormat,
                            )
                        }
                        // Navigation runs synchronously inside the transform, before the empty
                        // inner flow is returned.
                        router.navigate(RateCommand.OpenRateOrderBottomSheet(rateArguments))
                    }
                    is MainActivityEffect.Navigation.Evaluate.OrderOld -> {
                        // Legacy item: rating availability comes from the tip flags and the
                        // contacts are passed through. feedbackOptions and locationFormat keep
                        // their default values.
                        val rateArguments = navigation.item.run {
                            OpenRateOrderArguments(
                                source = RateSource.MAIN_PAGE,
                                orderId = orderId,
                                goodsPictures = goodsPictures,
                                deliveryDate = deliveryDate,
                                goodsCount = goodsCount,
                                paySum = paySum,
                                stateCode = stateCode,
                                tipsSentToPicker = tipsSentToPicker,
                                tipsSentToCourier = tipsSentToCourier,
                                pickerPhone = pickerPhone,
                                pickerName = pickerName,
                                courierPhone = courierPhone,
                                courierName = courierName,
                                deliveryType = deliveryType,
                                isOfflinePurchase = false,
                            )
                        }
                        // This is the same command as in the Order branch. Any other Navigation
                        // subtype throws NoWhenBranchMatchedException, which ends the collected
                        // flow with that error.
                        router.navigate(RateCommand.OpenRateOrderBottomSheet(rateArguments))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The empty inner flow means the output never emits and only completes or fails.
                emptyFlow<Unit>()
            }
    }
}

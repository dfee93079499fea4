package ru.talrolor.main.mvi.middleware

import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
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
        // Only Navigation effects are handled. flatMapLatest cancels the previous inner flow when
        // a new effect arrives; navigation runs eagerly inside the lambda, so every effect still
        // navigates once.
        return effects
            .filterIsInstance<MainActivityEffect.Navigation>()
            .flatMapLatest { navigation ->
                when (navigation) {
                    is MainActivityEffect.Navigation.Evaluate.Order -> {
                        // New-format item: picker and courier rating are off and their contacts
                        // are null. Pickup is needed only when the order type is exactly "shop".
                        val rateArguments = navigation.item.run {
                            OpenRateOrderArguments(
                                rateSource = RateSource.MAIN_PAGE,
                                orderNumber = id,
                                pictures = goodsPictures,
                                date = date,
                                itemsCount = goodsCount,
                                price = price,
                                statusCode = null,
                                isPickerRatingAvailable = false,
                                isCourierRatingAvailable = false,
                                pickerPhone = null,
                                pickerName = null,
                                courierPhone = null,
                                courierName = null,
                                pickupNeeded = type == "shop",
                                shopAddress = null,
                                isQuickChat = true,
                                orderType = type,
                                feedbackOptions = feedbackOptions,
                                locationFormat = locationFormat,
                            )
                        }
                        // Both item kinds open the same bottom sheet with the new rating flow
                        // enabled.
                        router.navigate(RateCommand.OpenRateOrderBottomSheet(rateArguments, isNewOrderRateApplicable = true))
                    }
                    is MainActivityEffect.Navigation.Evaluate.OrderOld -> {
                        // Legacy item: rating availability comes from the tip flags and the
                        // contacts are passed through. Pickup is never needed, and feedbackOptions
                        // and locationFormat keep their default values.
                        val rateArguments = navigation.item.run {
                            OpenRateOrderArguments(
                                rateSource = RateSource.MAIN_PAGE,
                                orderNumber = orderId,
                                pictures = goodsPictures,
                                date = deliveryDate,
                                itemsCount = goodsCount,
                                price = paySum,
                                statusCode = stateCode,
                                isPickerRatingAvailable = tipsSentToPicker,
                                isCourierRatingAvailable = tipsSentToCourier,
                                pickerPhone = pickerPhone,
                                pickerName = pickerName,
                                courierPhone = courierPhone,
                                courierName = courierName,
                                orderType = deliveryType,
                                pickupNeeded = false,
                                shopAddress = null,
                                isQuickChat = true,
                            )
                        }
                        router.navigate(RateCommand.OpenRateOrderBottomSheet(rateArguments, isNewOrderRateApplicable = true))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The middleware produces no values; its only effect is the router call above.
                emptyFlow<Unit>()
            }
    }
}

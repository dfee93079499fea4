package com.torletor.platform.rate.rateorder

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import java.math.BigDecimal
import java.util.Date

data class RateOrderArguments(
    val orderId: String,
    val rate: Int,
    val deliveryDate: Date,
    val goodsCount: Int,
    val paySum: BigDecimal,
    val stateCode: OrderStateCode?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val rateSource: RateSource,
    val screenMode: ScreenMode,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val goalsId: String?,
    val feedbackOptions: List<FeedbackOption>,
    val locationFormat: String?,
    val returnToStartSheetOnBack: Boolean,
) {
    enum class ScreenMode {
        DEFAULT,
        GOALS,
    }
}

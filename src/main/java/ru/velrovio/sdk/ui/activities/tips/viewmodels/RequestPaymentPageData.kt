/*
 * Fetches the payment page for the configured layout and fills the view model's state from it.
 * Config values are emitted before any network call, and saved cards and the public id are
 * requested even when the page request fails.
 */
package ru.velrovio.sdk.ui.activities.tips.viewmodels

import androidx.lifecycle.LiveDataScope
import ru.velrovio.sdk.Config
import ru.velrovio.sdk.amplitude
import ru.velrovio.sdk.models.PaymentInfoData
import ru.velrovio.sdk.network.BasicResponse
import ru.velrovio.sdk.network.models.PaymentPageData
import ru.velrovio.sdk.networkClient

internal suspend fun TipsViewModel.requestPaymentPageData(
    config: Config?,
    scope: LiveDataScope<BasicResponse<PaymentPageData>>,
) {
    val layoutId = config?.layoutId
    val invoiceId = config?.invoiceId
    // Without a config the sum becomes 0.0, while the layout and invoice ids stay null.
    val sum = config?.sum ?: 0.0
    amplitude.layoutId = layoutId

    sumData.emit(sum)
    paymentLayoutId.emit(layoutId)
    paymentInvoiceId.emit(invoiceId)

    val response = networkClient.getPaymentPage(layoutId)
    // Page data and preset settings are applied only for a successful response that carries data.
    response.data.takeIf { response.succeed }?.let { data ->
        paymentPageData.emit(data)
        setPresetSettings(data)
    }
    requestSavedCards()
    networkClient.getPublicId(layoutId).takeIf { it.succeed }
        ?.let { paymentPublicId.emit(it.data) }

    // If the page request fails or returns no range, a missing bound leaves that side of the
    // configured amount unclamped.
    val paymentAmountRangeMinimal: Double = response.data?.amount?.range?.minimal ?: Double.NEGATIVE_INFINITY
    val paymentAmountRangeMaximal: Double = response.data?.amount?.range?.maximal ?: Double.POSITIVE_INFINITY

    // Example: an amount of 500 with range 100..300 becomes 300, and a null amount stays null.
    paymentInfoData.postValue(
        PaymentInfoData.empty(
            config
                ?.amount
                ?.coerceIn(paymentAmountRangeMinimal, paymentAmountRangeMaximal)
        )
    )
    paymentCardData.value = null

    // The response is emitted last, even a failed one, once all state is set.
    scope.emit(response)
}

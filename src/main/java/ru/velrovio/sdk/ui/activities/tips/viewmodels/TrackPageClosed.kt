/*
 * Reports a page close with its pay type and the current payment info.
 */
package ru.velrovio.sdk.ui.activities.tips.viewmodels

import ru.velrovio.sdk.amplitude
import ru.velrovio.sdk.models.PayType

internal suspend fun TipsViewModel.trackPageClosed(payType: PayType) {
    amplitude.trackPageClosed(payType, paymentInfoData.value)
}

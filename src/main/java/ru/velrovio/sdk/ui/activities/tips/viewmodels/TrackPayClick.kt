/*
 * Reports a pay click with its pay type and the current payment info.
 */
package ru.velrovio.sdk.ui.activities.tips.viewmodels

import ru.velrovio.sdk.amplitude
import ru.velrovio.sdk.models.PayType

internal suspend fun TipsViewModel.trackPayClick(payType: PayType) {
    amplitude.trackPayClick(payType, paymentInfoData.value)
}

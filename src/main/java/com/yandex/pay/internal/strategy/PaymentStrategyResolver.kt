/*
 * Holds the Android context that the strategy provider lambdas read when they build providers.
 */
package com.yandex.pay.internal.strategy

import android.content.Context
import com.yandex.pay.data.redirection.models.RedirectionConfigData

class PaymentStrategyResolver(
    val context: Context,
    data: RedirectionConfigData?
)

/*
 * Keeps the last tips button the user tapped, picker or courier, in a StateFlow that starts as
 * null. Because a StateFlow skips equal values, tapping the same button twice in a row emits only
 * once.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsClick
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TipsAnalyticsRepositoryImpl : TipsAnalyticsRepository {

    private val userClickTipsFlow = MutableStateFlow<TipsClick?>(null)
    override val tipsClickedFlow: SharedFlow<TipsClick?> = userClickTipsFlow.asSharedFlow()

    override fun userClickedPickerTips() {
        userClickTipsFlow.value = TipsClick.PICKER
    }

    override fun userClickedCourierTips() {
        userClickTipsFlow.value = TipsClick.COURIER
    }
}

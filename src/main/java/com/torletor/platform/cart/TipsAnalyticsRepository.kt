/*
 * Contract for reporting courier or picker tip clicks, plus a SharedFlow observers collect.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.SharedFlow

interface TipsAnalyticsRepository {
    fun userClickedCourierTips()
    fun userClickedPickerTips()
    val tipsClickedFlow: SharedFlow<Any?>
}

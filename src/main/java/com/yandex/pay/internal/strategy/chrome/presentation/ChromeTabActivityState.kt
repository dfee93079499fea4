/*
 * Chrome tab activity states: three waiting states without data, and ReturnResult, which carries a
 * YPayResult.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import com.yandex.pay.YPayResult

import kotlin.jvm.JvmInline

internal sealed interface ChromeTabActivityState {
    data object WaitPaymentResult : ChromeTabActivityState
    data object WaitRedirectId : ChromeTabActivityState
    data object WaitRedirectApp : ChromeTabActivityState

    /**
     * When it is used as the interface type, this value class is boxed.
     */
    @JvmInline
    value class ReturnResult(val result: YPayResult) : ChromeTabActivityState
}

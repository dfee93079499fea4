/*
 * Sealed set of analytics events for the web payment flow, each passing a fixed event name and
 * string parameters up to MetricaEvent. Every concrete case also implements Signal.
 */
package com.yandex.pay.internal.strategy.chrome.analytics.events

import com.yandex.pay.core.analytics.api.Signal
import userx.MetricaEvent

internal sealed class WebStrategyEvent(
    override val name: String,
    override val additionalParams: Map<String, String>,
    description: String,
) : MetricaEvent() {
    /**
     * Used by the parameterless events, so additionalParams defaults to an empty map.
     */
    constructor(
        name: String,
        description: String,
    ) : this(name, mapOf(), description)

    data object OpenAccountManager : WebStrategyEvent(
        name = "open_account_manager",
        description = "Ушли в account manager на оплату",
    ), Signal

    data object OpenChromeTab : WebStrategyEvent(
        name = "open_chrome_tab",
        description = "Ушли в хромтабу на оплату",
    ), Signal

    /**
     * The flag is sent as text, so true becomes the value "true" under "by_deep_link".
     */
    data class ReturnFromWeb(
        val byDeeplink: Boolean
    ) : WebStrategyEvent(
        name = "return_from_web",
        additionalParams = mapOf("by_deep_link" to byDeeplink.toString()),
        description = "Вернулись в апп мерча",
    ), Signal

    /**
     * Kotlin's toString on a nullable value never throws, so a null redirectId is sent as the
     * string "null".
     */
    data class GotRedirectId(val redirectId: String?) : WebStrategyEvent(
        name = "got_redirect_id",
        additionalParams = mapOf("redirect_id" to redirectId.toString()),
        description = "Получили redirect_id с бэкенда",
    ), Signal
}

/*
 * Analytics signals, all named redirect_to_form, recording which redirection strategy was chosen.
 * Each subclass sets the type parameter and the chosen app name.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Signal
import userx.MetricaEvent

internal sealed class StrategySelectionEvent(
    override val additionalParams: Map<String, String>
) : MetricaEvent(), Signal {

    override val name: String
        get() = "redirect_to_form"

    /**
     * The web, account manager and native variants also report the installed apps, joined with
     * joinToString's default comma-and-space separator. For example, [a, b] becomes "a, b", and an
     * empty list gives an empty string.
     */
    data class ChromeTab(
        private val appName: String,
        private val appsList: List<String>
    ) : StrategySelectionEvent(
        mapOf(
            "type" to "web",
            "redirection_app_name" to appName,
            "installed_apps_list" to appsList.joinToString()
        )
    )

    data class AccountManager(
        private val appName: String,
        private val appsList: List<String>
    ) : StrategySelectionEvent(
        mapOf(
            "type" to "account_manager",
            "redirection_app_name" to appName,
            "installed_apps_list" to appsList.joinToString()
        )
    )

    data class Native(
        private val appName: String,
        private val appsList: List<String>
    ) : StrategySelectionEvent(
        mapOf(
            "type" to "native",
            "redirection_app_name" to appName,
            "installed_apps_list" to appsList.joinToString()
        )
    )

    /**
     * Only this variant omits the installed apps list. Its app name defaults to com.yandex.pay
     * when none is given.
     */
    data class Error(
        private val appName: String = "com.yandex.pay"
    ) : StrategySelectionEvent(
        mapOf(
            "type" to "error",
            "redirection_app_name" to appName,
        )
    )
}
